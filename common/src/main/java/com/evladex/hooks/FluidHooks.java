/*
 * Reads the fluid held by a bucket item or a liquid block by casting each to an accessor interface
 * that exposes that field; the class is stateless and cannot be instantiated.
 */
package com.evladex.hooks;

import com.evladex.mixin.accessor.BucketItemAccessor;
import com.evladex.mixin.accessor.LiquidBlockAccessor;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public final class FluidHooks {
    private FluidHooks() {
    }

    public static Fluid getFluid(BucketItem item) {
        return ((BucketItemAccessor) item).getContent();
    }

    public static FlowingFluid getFluid(LiquidBlock block) {
        return ((LiquidBlockAccessor) block).getFluid();
    }
}
