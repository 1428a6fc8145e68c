// Stand-in for Forge (net.minecraftforge.common.world.ModifiableBiomeInfo): only what configapi calls.
package net.minecraftforge.common.world;

public class ModifiableBiomeInfo {
    public static final class BiomeInfo {
        private BiomeInfo() {
        }

        /** The parts of a biome that biome modifiers may change. */
        public static class Builder {
            private final ClimateSettingsBuilder climateSettings = new ClimateSettingsBuilder();
            private final BiomeSpecialEffectsBuilder specialEffects = new BiomeSpecialEffectsBuilder();
            private final BiomeGenerationSettingsBuilder generationSettings = new BiomeGenerationSettingsBuilder();
            private final MobSpawnSettingsBuilder mobSpawnSettings = new MobSpawnSettingsBuilder();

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
