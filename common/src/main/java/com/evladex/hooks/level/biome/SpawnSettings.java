/*
 * Exposes a biome's creature spawn probability, its weighted spawn lists for each mob category and
 * its per-entity spawn costs, and the Mutable variant edits them.
 */
package com.evladex.hooks.level.biome;

import java.util.Map;
import java.util.function.BiPredicate;

import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

import org.jetbrains.annotations.Nullable;

public interface SpawnSettings {
    float getCreatureProbability();

    /**
     * Both map getters are marked Nullable; the per-key getters below carry no such mark.
     */
    @Nullable Map<MobCategory, WeightedList<MobSpawnSettings.SpawnerData>> getSpawnsByCategory();

    @Nullable Map<EntityType<?>, MobSpawnSettings.MobSpawnCost> getMobSpawnCosts();

    WeightedList<MobSpawnSettings.SpawnerData> getMobs(MobCategory category);

    MobSpawnSettings.MobSpawnCost getMobSpawnCost(EntityType<?> type);

    interface Mutable extends SpawnSettings {
        Mutable setCreatureProbability(float creatureProbability);

        Mutable addSpawn(MobCategory category, MobSpawnSettings.SpawnerData spawner, int weight);

        /**
         * Removes every spawner entry whose category and data the predicate accepts; the
         * clearSpawns defaults pass its boolean result straight back.
         */
        boolean removeSpawns(BiPredicate<MobCategory, MobSpawnSettings.SpawnerData> predicate);

        default boolean clearSpawns(MobCategory category) {
            // Matching by identity is enough because MobCategory is an enum; spawners in other
            // categories are kept.
            return this.removeSpawns((group, spawner) -> group == category);
        }

        default boolean clearSpawns() {
            return this.removeSpawns((category, spawner) -> true);
        }

        Mutable setSpawnCost(EntityType<?> type, MobSpawnSettings.MobSpawnCost spawnCost);

        Mutable setSpawnCost(EntityType<?> type, double charge, double energyBudget);

        Mutable clearSpawnCost(EntityType<?> type);
    }
}
