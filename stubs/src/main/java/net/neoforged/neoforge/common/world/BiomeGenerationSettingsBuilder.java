// Stand-in for NeoForge (net.neoforged.neoforge.common.world.BiomeGenerationSettingsBuilder): only what configapi calls.
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** A biome's placed features per decoration step and its carvers; the lists are live and mutable. */
public class BiomeGenerationSettingsBuilder {
    private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new HashMap<>();
    private final List<Holder<ConfiguredWorldCarver<?>>> carvers = new ArrayList<>();

    public BiomeGenerationSettingsBuilder addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
        getFeatures(step).add(feature);
        return this;
    }

    public BiomeGenerationSettingsBuilder addCarver(Holder<ConfiguredWorldCarver<?>> carver) {
        carvers.add(carver);
        return this;
    }

    public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
        return features.computeIfAbsent(step, s -> new ArrayList<>());
    }

    public List<Holder<ConfiguredWorldCarver<?>>> getCarvers() {
        return carvers;
    }
}
