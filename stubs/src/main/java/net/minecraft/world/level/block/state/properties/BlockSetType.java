// Stand-in for Minecraft (net.minecraft.world.level.block.state.properties.BlockSetType): only what configapi calls.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Only a name here, while Minecraft's also holds sounds and opening rules.
 */
public record BlockSetType(String name) {
    private static final Map<String, BlockSetType> TYPES = new LinkedHashMap<>();

    public static BlockSetType register(BlockSetType blockSetType) {
        TYPES.put(blockSetType.name(), blockSetType);
        return blockSetType;
    }

    public static Stream<BlockSetType> values() {
        return TYPES.values().stream();
    }
}
