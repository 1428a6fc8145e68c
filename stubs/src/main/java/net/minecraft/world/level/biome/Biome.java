// Stand-in for Minecraft (net.minecraft.world.level.biome.Biome): only what configapi calls.
package net.minecraft.world.level.biome;

import net.minecraft.world.attribute.EnvironmentAttributeMap;

public final class Biome {
    // These fields are public and not final, as the loaders' access wideners and transformers make
    // them, so that the loader stand-ins can apply biome modifications that the code reads back.
    public Biome.ClimateSettings climateSettings;
    public EnvironmentAttributeMap attributes;
    public BiomeSpecialEffects specialEffects;
    public BiomeGenerationSettings generationSettings;
    public MobSpawnSettings mobSettings;

    Biome(Biome.ClimateSettings climateSettings, EnvironmentAttributeMap attributes, BiomeSpecialEffects specialEffects,
          BiomeGenerationSettings generationSettings, MobSpawnSettings mobSettings) {
        this.climateSettings = climateSettings;
        this.attributes = attributes;
        this.specialEffects = specialEffects;
        this.generationSettings = generationSettings;
        this.mobSettings = mobSettings;
    }

    public EnvironmentAttributeMap getAttributes() {
        return this.attributes;
    }

    public BiomeSpecialEffects getSpecialEffects() {
        return this.specialEffects;
    }

    public BiomeGenerationSettings getGenerationSettings() {
        return this.generationSettings;
    }

    public MobSpawnSettings getMobSettings() {
        return this.mobSettings;
    }

    public record ClimateSettings(boolean hasPrecipitation, float temperature, Biome.TemperatureModifier temperatureModifier, float downfall) {
    }

    public enum TemperatureModifier {
        NONE,
        FROZEN
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private Float temperature;
        private Biome.TemperatureModifier temperatureModifier = Biome.TemperatureModifier.NONE;
        private Float downfall;
        private EnvironmentAttributeMap attributes = EnvironmentAttributeMap.EMPTY;
        private BiomeSpecialEffects specialEffects;
        private MobSpawnSettings mobSpawnSettings;
        private BiomeGenerationSettings generationSettings;

        public Biome.BiomeBuilder hasPrecipitation(boolean hasPrecipitation) {
            this.hasPrecipitation = hasPrecipitation;
            return this;
        }

        public Biome.BiomeBuilder temperature(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public Biome.BiomeBuilder downfall(float downfall) {
            this.downfall = downfall;
            return this;
        }

        public Biome.BiomeBuilder temperatureAdjustment(Biome.TemperatureModifier temperatureModifier) {
            this.temperatureModifier = temperatureModifier;
            return this;
        }

        public Biome.BiomeBuilder putAttributes(EnvironmentAttributeMap attributes) {
            this.attributes = attributes;
            return this;
        }

        public Biome.BiomeBuilder specialEffects(BiomeSpecialEffects specialEffects) {
            this.specialEffects = specialEffects;
            return this;
        }

        public Biome.BiomeBuilder mobSpawnSettings(MobSpawnSettings mobSpawnSettings) {
            this.mobSpawnSettings = mobSpawnSettings;
            return this;
        }

        public Biome.BiomeBuilder generationSettings(BiomeGenerationSettings generationSettings) {
            this.generationSettings = generationSettings;
            return this;
        }

        public Biome build() {
            if (this.temperature == null || this.downfall == null || this.specialEffects == null
                    || this.mobSpawnSettings == null || this.generationSettings == null) {
                // This builder has no toString, so the message ends in the default object name,
                // unlike Minecraft's listing of the builder's fields.
                throw new IllegalStateException("You are missing parameters to build a proper biome\n" + this);
            }
            return new Biome(new Biome.ClimateSettings(this.hasPrecipitation, this.temperature, this.temperatureModifier, this.downfall),
                    this.attributes, this.specialEffects, this.generationSettings, this.mobSpawnSettings);
        }
    }
}
