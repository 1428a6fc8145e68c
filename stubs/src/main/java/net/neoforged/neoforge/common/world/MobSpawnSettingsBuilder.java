// Stand-in for NeoForge (net.neoforged.neoforge.common.world.MobSpawnSettingsBuilder): only what configapi calls.
package net.neoforged.neoforge.common.world;

import java.util.Set;

import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

/** The vanilla builder, copied from a biome's spawn settings, with read access and removal. */
public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings original) {
        this.creatureGenerationProbability(original.getCreatureProbability());
        original.spawners.forEach((category, list) -> list.unwrap().forEach(entry -> this.addSpawn(category, entry.weight(), entry.value())));
        this.mobSpawnCosts.putAll(original.mobSpawnCosts);
    }

    public Set<MobCategory> getSpawnerTypes() {
        return this.spawners.keySet();
    }

    public WeightedList.Builder<MobSpawnSettings.SpawnerData> getSpawner(MobCategory category) {
        return this.spawners.get(category);
    }

    public MobSpawnSettingsBuilder removeSpawnCost(EntityType<?>... entityTypes) {
        for (EntityType<?> entityType : entityTypes) {
            this.mobSpawnCosts.remove(entityType);
        }
        return this;
    }
}
