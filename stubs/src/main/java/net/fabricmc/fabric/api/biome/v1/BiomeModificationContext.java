// Stand-in for Fabric API (net.fabricmc.fabric.api.biome.v1.BiomeModificationContext): only what configapi calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Optional;
import java.util.function.BiPredicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Write access to the parts of the biome being modified. */
public interface BiomeModificationContext {
    WeatherContext getWeather();

    EffectsContext getEffects();

    GenerationSettingsContext getGenerationSettings();

    MobSpawnSettingsContext getMobSpawnSettings();

    interface WeatherContext {
        void setPrecipitation(boolean hasPrecipitation);

        void setTemperature(float temperature);

        void setTemperatureModifier(Biome.TemperatureModifier temperatureModifier);

        void setDownfall(float downfall);
    }

    interface EffectsContext {
        void setWaterColor(int color);

        void setFoliageColorOverride(Optional<Integer> color);

        void setDryFoliageColorOverride(Optional<Integer> color);

        void setGrassColorOverride(Optional<Integer> color);

        void setGrassColorModifier(BiomeSpecialEffects.GrassColorModifier colorModifier);
    }

    /**
     * Fabric API also declares a default removeFeature taking only the key, which tries every
     * step; this stub lacks it.
     */
    interface GenerationSettingsContext {
        void addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeatureKey);

        void addCarver(ResourceKey<ConfiguredWorldCarver<?>> carverKey);

        boolean removeFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeatureKey);

        boolean removeCarver(ResourceKey<ConfiguredWorldCarver<?>> carverKey);
    }

    /**
     * Fabric API also offers removeSpawnsOfEntityType, a default built on removeSpawns; this stub
     * lacks it.
     */
    interface MobSpawnSettingsContext {
        void setCreatureGenerationProbability(float probability);

        void addSpawn(MobCategory spawnGroup, MobSpawnSettings.SpawnerData spawnEntry, int weight);

        boolean removeSpawns(BiPredicate<MobCategory, MobSpawnSettings.SpawnerData> predicate);

        void addMobCharge(EntityType<?> entityType, double charge, double energyBudget);

        void clearMobCharge(EntityType<?> entityType);
    }
}
