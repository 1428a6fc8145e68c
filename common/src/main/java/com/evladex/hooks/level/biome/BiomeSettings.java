/*
 * Splits a biome's settings into climate, effects, generation and spawn views; Mutable narrows
 * each getter's return type to that view's Mutable interface, so edits go through the same
 * accessors.
 */
package com.evladex.hooks.level.biome;

public interface BiomeSettings {
    ClimateSettings getClimateProperties();

    EffectsSettings getEffectsProperties();

    GenerationSettings getGenerationProperties();

    SpawnSettings getSpawnProperties();

    interface Mutable extends BiomeSettings {
        @Override
        ClimateSettings.Mutable getClimateProperties();

        @Override
        EffectsSettings.Mutable getEffectsProperties();

        @Override
        GenerationSettings.Mutable getGenerationProperties();

        @Override
        SpawnSettings.Mutable getSpawnProperties();
    }
}
