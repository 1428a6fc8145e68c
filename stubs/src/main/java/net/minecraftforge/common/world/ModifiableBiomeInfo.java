// Stand-in for Forge (net.minecraftforge.common.world.ModifiableBiomeInfo): only what configapi calls.
package net.minecraftforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public class ModifiableBiomeInfo {
    /** Runs every modifier over the biome, phase by phase, then gives the biome the settings they built. */
    public static void applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> modifiers) {
        Biome value = biome.value();
        BiomeInfo.Builder builder = new BiomeInfo.Builder(value);
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) {
            modifiers.forEach(modifier -> modifier.modify(biome, phase, builder));
        }
        // Writes the built settings straight into the biome's fields. Forge instead keeps the
        // result in a ModifiableBiomeInfo instance, whose method is not static, and refuses a
        // second run on the same biome.
        value.climateSettings = builder.climateSettings.build();
        value.specialEffects = builder.specialEffects.build();
        value.generationSettings = builder.generationSettings.build();
        value.mobSettings = builder.mobSpawnSettings.build();
    }

    public static final class BiomeInfo {
        private BiomeInfo() {
        }

        /** The parts of a biome that biome modifiers may change, copied from the biome. */
        public static class Builder {
            private final ClimateSettingsBuilder climateSettings;
            private final BiomeSpecialEffectsBuilder specialEffects;
            private final BiomeGenerationSettingsBuilder generationSettings;
            private final MobSpawnSettingsBuilder mobSpawnSettings;

            Builder(Biome biome) {
                this.climateSettings = new ClimateSettingsBuilder(biome.climateSettings);
                this.specialEffects = BiomeSpecialEffectsBuilder.copyOf(biome.getSpecialEffects());
                this.generationSettings = new BiomeGenerationSettingsBuilder(biome.getGenerationSettings());
                this.mobSpawnSettings = new MobSpawnSettingsBuilder(biome.getMobSettings());
            }

            public ClimateSettingsBuilder getClimateSettings() {
                return climateSettings;
            }

            public BiomeSpecialEffectsBuilder getSpecialEffects() {
                return specialEffects;
            }

            public BiomeGenerationSettingsBuilder getGenerationSettings() {
                return generationSettings;
            }

            public MobSpawnSettingsBuilder getMobSpawnSettings() {
                return mobSpawnSettings;
            }
        }
    }
}
