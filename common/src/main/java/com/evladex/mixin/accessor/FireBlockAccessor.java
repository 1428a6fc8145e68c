/*
 * Casting a FireBlock to this interface exposes its private setFlammable method, which sets a
 * block's burn and ignition odds.
 */
package com.evladex.mixin.accessor;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(FireBlock.class)
public interface FireBlockAccessor {
    @Invoker("setFlammable")
    void invokeSetFlammable(Block block, int burnOdds, int ignitionOdds);
}
