/*
 * Casting a BucketItem to this interface exposes its private fluid field through a Mixin-generated
 * getter.
 */
package com.evladex.mixin.accessor;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BucketItem.class)
public interface BucketItemAccessor {
    @Accessor("content")
    Fluid getContent();
}
