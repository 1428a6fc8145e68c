/*
 * Exposes a MobSpawnSettings instance's private spawner lists, keyed by mob category, and its
 * per-entity-type spawn costs through Mixin-generated getters.
 */
package com.evladex.mixin.accessor;

import java.util.Map;

import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MobSpawnSettings.class)
public interface MobSpawnSettingsAccessor {
    /**
     * Returns the field's own map rather than a copy.
     */
    @Accessor("spawners")
    Map<MobCategory, WeightedList<MobSpawnSettings.SpawnerData>> getSpawners();

    @Accessor("mobSpawnCosts")
    Map<EntityType<?>, MobSpawnSettings.MobSpawnCost> getMobSpawnCosts();
}
