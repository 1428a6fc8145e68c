// Stand-in for Minecraft (net.minecraft.world.item.BlockItem): only what configapi calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        // Minecraft fills BY_BLOCK when registering, not constructing.
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return this.block;
    }
}
