// Stand-in for Minecraft (net.minecraft.world.level.block.entity.BlockEntityTypes): only what configapi calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;

public final class BlockEntityTypes {
    // Read and replaced through the project's BlockEntityTypesAccessor.
    private static final Set<BlockEntityType<?>> OP_ONLY_CUSTOM_DATA = Set.of();

    private BlockEntityTypes() {
    }
}
