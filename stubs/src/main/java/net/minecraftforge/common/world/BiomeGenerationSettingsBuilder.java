// Stand-in for Forge (net.minecraftforge.common.world.BiomeGenerationSettingsBuilder): only what configapi calls.
package net.minecraftforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** The vanilla builder with its per-step feature lists open for editing. */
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
}
