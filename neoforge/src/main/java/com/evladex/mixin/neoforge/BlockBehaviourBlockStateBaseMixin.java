/*
 * Lets a block state recompute its cached random-ticking flag on demand. refreshRandomTickCache
 * asks the owning block, through BlockBehaviourAccessor, whether this state ticks randomly and
 * stores the answer in the shadowed isRandomlyTicking field, so a change in the block's answer
 * only shows up in the cache after this is called.
 */
package com.evladex.mixin.neoforge;

import com.evladex.mixin.neoforge.accessor.BlockBehaviourAccessor;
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

    @Shadow private boolean isRandomlyTicking;

    protected BlockBehaviourBlockStateBaseMixin(Block owner, Property<?>[] propertyKeys, Comparable<?>[] propertyValues) {
        super(owner, propertyKeys, propertyValues);
    }

    @Shadow
    protected abstract BlockState asState();
    
    @Override
    public void refreshRandomTickCache() {
        this.isRandomlyTicking = ((BlockBehaviourAccessor)this.owner).invokeIsRandomlyTicking(this.asState());
    }
    
}
