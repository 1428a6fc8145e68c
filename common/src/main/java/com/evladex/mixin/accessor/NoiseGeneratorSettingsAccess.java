/*
 * Allows replacing the surface rule of existing noise generator settings.
 */
package com.evladex.mixin.accessor;

import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(NoiseGeneratorSettings.class)
public interface NoiseGeneratorSettingsAccess {
    @Mutable
    @Accessor("surfaceRule")
    void setSurfaceRule(SurfaceRules.RuleSource surfaceRule);
}
