// Stand-in for NeoForge (net.neoforged.neoforge.common.world.MobSpawnSettingsBuilder): only what configapi calls.
package net.neoforged.neoforge.common.world;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

/** A biome's spawn lists per mob category, creature probability and per-entity spawn costs. */
public class MobSpawnSettingsBuilder {
    private final Map<MobCategory, WeightedList.Builder<MobSpawnSettings.SpawnerData>> spawners = new LinkedHashMap<>();
    private final Map<EntityType<?>, double[]> mobSpawnCosts = new HashMap<>();
    private float creatureGenerationProbability = 0.1F;

    public MobSpawnSettingsBuilder creatureGenerationProbability(float probability) {
        this.creatureGenerationProbability = probability;
        return this;
    }

    public MobSpawnSettingsBuilder addSpawn(MobCategory category, int weight, MobSpawnSettings.SpawnerData spawnerData) {
        getSpawner(category).add(spawnerData, weight);
        return this;
    }

    public Set<MobCategory> getSpawnerTypes() {
        return spawners.keySet();
    }

    public WeightedList.Builder<MobSpawnSettings.SpawnerData> getSpawner(MobCategory category) {
        return spawners.computeIfAbsent(category, c -> WeightedList.builder());
    }

    /** Stores the spawn cost {charge, energyBudget} for the entity type. */
    public MobSpawnSettingsBuilder addMobCharge(EntityType<?> entityType, double charge, double energyBudget) {
        mobSpawnCosts.put(entityType, new double[] {charge, energyBudget});
        return this;
    }
}
