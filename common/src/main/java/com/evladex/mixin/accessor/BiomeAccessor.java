/*
 * Lets callers read a Biome's private climate settings by casting the biome to this interface.
 */
package com.evladex.mixin.accessor;

import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Biome.class)
public interface BiomeAccessor {
    @Accessor("climateSettings")
    Biome.ClimateSettings getClimateSettings();
}
