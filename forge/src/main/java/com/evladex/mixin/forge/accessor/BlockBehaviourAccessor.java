package com.evladex.mixin.forge.accessor;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes a non-public method of BlockBehaviour for calls from the state mixin.
 */
@Mixin(BlockBehaviour.class)
public interface BlockBehaviourAccessor {

    /**
     * Only calls the block's isRandomlyTicking and returns its answer; it changes nothing.
     */
    @Invoker("isRandomlyTicking")
    boolean invokeIsRandomlyTicking(BlockState blockState);
}
