// Stand-in for Minecraft (net.minecraft.world.level.biome.BiomeGenerationSettings): only what configapi calls.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    // Public mutable lists, as the loaders' access wideners and transformers make these fields, so
    // that the loader stand-ins can apply biome modifications. features holds one set per step.
    public final List<Holder<ConfiguredWorldCarver<?>>> carvers;
    public final List<HolderSet<PlacedFeature>> features;

    BiomeGenerationSettings(List<Holder<ConfiguredWorldCarver<?>>> carvers, List<HolderSet<PlacedFeature>> features) {
        this.carvers = new ArrayList<>(carvers);
        this.features = new ArrayList<>(features);
    }

    public Iterable<Holder<ConfiguredWorldCarver<?>>> getCarvers() {
        return this.carvers;
    }

    public List<HolderSet<PlacedFeature>> features() {
        return this.features;
    }

    public boolean hasFeature(PlacedFeature feature) {
        // Scans every step on each call, so edits to the public lists are seen, whereas Minecraft
        // memoizes the feature set this reads.
        return this.features.stream().flatMap(HolderSet::stream).anyMatch(holder -> holder.value().equals(feature));
    }

    // The flower features of the biome, the ones bone meal grows.
    public List<ConfiguredFeature<?, ?>> getBoneMealFeatures() {
        // Likewise recomputed on each call, unlike Minecraft's memoized flower list.
        return this.features.stream()
                .flatMap(HolderSet::stream)
                .map(Holder::value)
                .flatMap(PlacedFeature::getFeatures)
                .filter(configured -> configured.feature() == Feature.FLOWER)
                .collect(Collectors.toList());
    }

    public static class PlainBuilder {
        protected final List<Holder<ConfiguredWorldCarver<?>>> carvers = new ArrayList<>();
        protected final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();

        public BiomeGenerationSettings.PlainBuilder addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
            return this.addFeature(step.ordinal(), feature);
        }

        public BiomeGenerationSettings.PlainBuilder addFeature(int step, Holder<PlacedFeature> feature) {
            this.addFeatureStepsUpTo(step);
            this.features.get(step).add(feature);
            return this;
        }

        public BiomeGenerationSettings.PlainBuilder addCarver(Holder<ConfiguredWorldCarver<?>> carver) {
            this.carvers.add(carver);
            return this;
        }

        protected void addFeatureStepsUpTo(int step) {
            while (this.features.size() <= step) {
                this.features.add(new ArrayList<>());
            }
        }

        public BiomeGenerationSettings build() {
            return new BiomeGenerationSettings(this.carvers,
                    this.features.stream().<HolderSet<PlacedFeature>>map(step -> HolderSet.direct(List.copyOf(step))).collect(Collectors.toList()));
        }
    }
}
