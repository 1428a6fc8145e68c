// Stand-in for Minecraft (net.minecraft.world.level.biome.MobSpawnSettings): only what configapi calls.
package net.minecraft.world.level.biome;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import org.jetbrains.annotations.Nullable;

public class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new MobSpawnSettings.Builder().build();

    // Public and mutable, as the loaders' access wideners and transformers make them, so that the
    // loader stand-ins can apply biome modifications.
    public float creatureGenerationProbability;
    public final Map<MobCategory, WeightedList<MobSpawnSettings.SpawnerData>> spawners;
    public final Map<EntityType<?>, MobSpawnSettings.MobSpawnCost> mobSpawnCosts;

    MobSpawnSettings(float creatureGenerationProbability, Map<MobCategory, WeightedList<MobSpawnSettings.SpawnerData>> spawners,
                     Map<EntityType<?>, MobSpawnSettings.MobSpawnCost> mobSpawnCosts) {
        this.creatureGenerationProbability = creatureGenerationProbability;
        this.spawners = spawners;
        this.mobSpawnCosts = mobSpawnCosts;
    }

    public float getCreatureProbability() {
        return this.creatureGenerationProbability;
    }

    public WeightedList<MobSpawnSettings.SpawnerData> getMobs(MobCategory category) {
        return this.spawners.get(category);
    }

    public @Nullable MobSpawnSettings.MobSpawnCost getMobSpawnCost(EntityType<?> type) {
        return this.mobSpawnCosts.get(type);
    }

    public record SpawnerData(EntityType<?> type, int minCount, int maxCount) {
    }

    public record MobSpawnCost(double energyBudget, double charge) {
    }

    public static class Builder {
        protected final Map<MobCategory, WeightedList.Builder<MobSpawnSettings.SpawnerData>> spawners = new EnumMap<>(MobCategory.class);
        protected final Map<EntityType<?>, MobSpawnSettings.MobSpawnCost> mobSpawnCosts = new LinkedHashMap<>();
        protected float creatureGenerationProbability = 0.1F;

        public Builder() {
            for (MobCategory category : MobCategory.values()) {
                this.spawners.put(category, WeightedList.builder());
            }
        }

        public MobSpawnSettings.Builder addSpawn(MobCategory category, int weight, MobSpawnSettings.SpawnerData spawnerData) {
            this.spawners.get(category).add(spawnerData, weight);
            return this;
        }

        public MobSpawnSettings.Builder addMobCharge(EntityType<?> type, double charge, double energyBudget) {
            this.mobSpawnCosts.put(type, new MobSpawnSettings.MobSpawnCost(energyBudget, charge));
            return this;
        }

        public MobSpawnSettings.Builder creatureGenerationProbability(float probability) {
            this.creatureGenerationProbability = probability;
            return this;
        }

        /**
         * Unlike Minecraft, which builds immutable maps, this stub returns a mutable EnumMap and
         * HashMap, so later puts on them succeed.
         */
        public MobSpawnSettings build() {
            Map<MobCategory, WeightedList<MobSpawnSettings.SpawnerData>> built = new EnumMap<>(MobCategory.class);
            this.spawners.forEach((category, list) -> built.put(category, list.build()));
            return new MobSpawnSettings(this.creatureGenerationProbability, built, new HashMap<>(this.mobSpawnCosts));
        }
    }
}
