// Stand-in for Minecraft (net.minecraft.world.item.ShovelItem): only what configapi calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ShovelItem extends Item {
    // Read through the project's ShovelItemAccessor.
    protected static final Map<Block, BlockState> FLATTENABLES = new HashMap<>();

    public ShovelItem(Item.Properties properties) {
        super(properties);
    }
}
