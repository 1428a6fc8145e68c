/*
 * Lets callers query and edit a biome's generation content: placed features grouped by decoration
 * step, world carvers, and bone meal features.
 */
package com.evladex.hooks.level.biome;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public interface GenerationSettings {
    boolean hasFeature(PlacedFeature feature);

    Iterable<Holder<ConfiguredWorldCarver<?>>> getCarvers();

    /**
     * One holder set for each decoration step, in step order; the step overload picks one of these
     * sets.
     */
    List<HolderSet<PlacedFeature>> getFeatures();

    HolderSet<PlacedFeature> getFeatures(GenerationStep.Decoration step);

    List<ConfiguredFeature<?, ?>> getBoneMealFeatures();

    /**
     * Additions accept either a resolved Holder or a ResourceKey, while removals take only a
     * ResourceKey; each method returns the Mutable view so calls can be chained.
     */
    interface Mutable extends GenerationSettings {
        Mutable addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature);

        Mutable addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature);

        Mutable addCarver(Holder<ConfiguredWorldCarver<?>> carver);

        Mutable addCarver(ResourceKey<ConfiguredWorldCarver<?>> carver);

        Mutable removeFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature);

        Mutable removeCarver(ResourceKey<ConfiguredWorldCarver<?>> carver);
    }
}
