// Stand-in for Minecraft (net.minecraft.world.level.block.Block): only what configapi calls.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    // A block without properties has one state, which is its default.
    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        // Subclasses cannot add properties, as there is no createBlockStateDefinition hook like
        // Minecraft's.
        this.stateDefinition = new StateDefinition<>(this, List.of(new BlockState(this, new Property<?>[0], new Comparable<?>[0])));
        this.defaultBlockState = this.stateDefinition.any();
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultBlockState = state;
    }

    public final BlockState defaultBlockState() {
        return this.defaultBlockState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return this.stateDefinition;
    }

    @Override
    public Item asItem() {
        return Item.byBlock(this);
    }
}
