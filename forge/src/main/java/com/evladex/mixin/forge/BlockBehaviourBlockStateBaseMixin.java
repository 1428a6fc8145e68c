/*
 * Adds refreshRandomTickCache to block states, which recomputes the state's stored
 * isRandomlyTicking flag by asking its owning block again. Code that changes what a block reports
 * for random ticking must call it afterwards, or the state keeps the old flag.
 */
package com.evladex.mixin.forge;

import com.evladex.mixin.forge.accessor.BlockBehaviourAccessor;
import com.evladex.registration.registry.BlockRegistryImpl;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockBehaviourBlockStateBaseMixin extends StateHolder<Block, BlockState> implements BlockRegistryImpl.RandomTickCacheRefresher {

    protected BlockBehaviourBlockStateBaseMixin(Block block, Property<?>[] properties, Comparable<?>[] comparables) {
        super(block, properties, comparables);
    }

    @Shadow protected abstract BlockState asState();

    @Shadow private boolean isRandomlyTicking;

    @Override
    public void refreshRandomTickCache() {
        // owner is the state's block. The cast works because BlockBehaviourAccessor is mixed into
        // BlockBehaviour, which Block extends.
        isRandomlyTicking = ((BlockBehaviourAccessor)owner).invokeIsRandomlyTicking(asState());
    }
}
