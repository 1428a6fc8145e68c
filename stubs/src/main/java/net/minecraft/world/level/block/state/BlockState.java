// Stand-in for Minecraft (net.minecraft.world.level.block.state.BlockState): only what configapi calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Property<?>[] properties, Comparable<?>[] values) {
        super(owner, properties, values);
    }

    @Override
    protected BlockState asState() {
        return this;
    }
}
