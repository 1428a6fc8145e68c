// Stand-in for Minecraft (net.minecraft.core.component.DataComponents): only what configapi calls.
package net.minecraft.core.component;

import net.minecraft.world.item.component.BlocksAttacks;

public final class DataComponents {
    public static final DataComponentType<BlocksAttacks> BLOCKS_ATTACKS = DataComponentType.<BlocksAttacks>builder().build();

    private DataComponents() {
    }
}
