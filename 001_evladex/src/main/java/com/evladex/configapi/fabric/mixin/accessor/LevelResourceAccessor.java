/*
 * Mixin invoker that exposes class_5218's constructor as the static factory configapi$create(id);
 * the mixin replaces the throwing body.
 */
package com.evladex.configapi.fabric.mixin.accessor;

import net.minecraft.class_5218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_5218.class)
public interface LevelResourceAccessor {

    @Invoker("<init>")
    static class_5218 configapi$create(String id) {
        throw new AssertionError();
    }
}
