package com.evladex.mixin.forge.accessor;

import java.util.Map;

import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Gives direct access to the builder's per-category spawner lists and spawn costs so entries can be
 * read or edited before the settings are built.
 */
@Mixin(MobSpawnSettings.Builder.class)
public interface MobSpawnSettingsBuilderAccessor {
    @Accessor("spawners")
    Map<MobCategory, WeightedList.Builder<MobSpawnSettings.SpawnerData>> getSpawners();

    @Accessor("mobSpawnCosts")
    Map<EntityType<?>, MobSpawnSettings.MobSpawnCost> getMobSpawnCosts();
}
