/*
 * Calls LevelResource's private constructor through a static Mixin invoker, creating a level
 * resource from the given id.
 */
package com.evladex.mixin.accessor;

import net.minecraft.world.level.storage.LevelResource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LevelResource.class)
public interface LevelResourceAccessor {

    @Invoker("<init>")
    static LevelResource configapi$create(String id) {throw new AssertionError();}

}
