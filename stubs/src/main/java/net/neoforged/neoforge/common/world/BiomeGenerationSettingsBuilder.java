// Stand-in for NeoForge (net.neoforged.neoforge.common.world.BiomeGenerationSettingsBuilder): only what configapi calls.
package net.neoforged.neoforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** A biome's placed features per decoration step and its carvers; the lists are live and mutable. */
public class BiomeGenerationSettingsBuilder extends BiomeGenerationSettings.PlainBuilder {
    public BiomeGenerationSettingsBuilder(BiomeGenerationSettings original) {
        original.getCarvers().forEach(this::addCarver);
        for (int step = 0; step < original.features().size(); step++) {
            this.addFeatureStepsUpTo(step);
            original.features().get(step).forEach(this.features.get(step)::add);
        }
    }

    public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
        this.addFeatureStepsUpTo(step.ordinal());
        return this.features.get(step.ordinal());
    }

    public List<Holder<ConfiguredWorldCarver<?>>> getCarvers() {
        return this.carvers;
    }
}
