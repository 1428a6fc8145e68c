// Stand-in for Fabric API (net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry): only what configapi calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/** Keeps each block's tint sources; the last registration for a block wins. */
@Environment(EnvType.CLIENT)
public final class BlockColorRegistry {
    private static final Map<Block, List<BlockTintSource>> SOURCES = new HashMap<>();

    private BlockColorRegistry() {
    }

    public static void register(List<BlockTintSource> sources, Block... blocks) {
        for (Block block : blocks) {
            SOURCES.put(block, sources);
        }
    }

    public static @Nullable List<BlockTintSource> get(Block block) {
        return SOURCES.get(block);
    }
}
