// Stand-in for Minecraft (net.minecraft.world.item.AxeItem): only what configapi calls.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.world.level.block.Block;

public class AxeItem extends Item {
    // Read and replaced through the project's AxeItemAccessor.
    protected static final Map<Block, Block> STRIPPABLES = Map.of();

    public AxeItem(Item.Properties properties) {
        super(properties);
    }
}
