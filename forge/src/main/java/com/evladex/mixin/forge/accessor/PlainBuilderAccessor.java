/*
 * Exposes the carvers list of BiomeGenerationSettings.PlainBuilder, so code holding such a builder
 * cast to this interface can read or change its carvers directly.
 */
package com.evladex.mixin.forge.accessor;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BiomeGenerationSettings.PlainBuilder.class)
public interface PlainBuilderAccessor {

    @Accessor("carvers")
    List<Holder<ConfiguredWorldCarver<?>>> getCarvers();
}
