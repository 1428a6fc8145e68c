/*
 * Mixin invoker that exposes class_5218's constructor as a static factory taking a String id.
 */
package com.evladex.configapi.fabric.mixin;

import net.minecraft.class_5218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_5218.class)
public interface LevelResourceMixin {
    @Invoker("<init>")
    static class_5218 configapi$create(String id) {
        throw new AssertionError();
    }
}
