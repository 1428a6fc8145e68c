/*
 * Exposes the block's isRandomlyTicking check through a Mixin invoker, so the block state mixin
 * can call it for any state when refreshing its cache.
 */
package com.evladex.mixin.neoforge.accessor;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BlockBehaviour.class)
public interface BlockBehaviourAccessor {
    
    /**
     * Calls the block's isRandomlyTicking for a state.
     */
    @Invoker("isRandomlyTicking")
    boolean invokeIsRandomlyTicking(BlockState blockState);
    
}
