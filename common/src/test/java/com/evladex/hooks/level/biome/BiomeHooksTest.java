/*
 * Checks that BiomeHooks.SpawnSettingsWrapped reads a biome's creature probability and its spawner
 * list. The biome is built with just enough settings to construct it: a creature probability of
 * 0.3 and one CREATURE spawner at weight 5.
 */
package com.evladex.hooks.level.biome;

import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BiomeHooksTest {
    @Test
    void spawnSettingsGiveTheBiomesOwnProbabilityAndMobs() {
        // Any entity type will do here, since the test only compares the spawner record itself.
        MobSpawnSettings.SpawnerData spawner = new MobSpawnSettings.SpawnerData(EntityType.ITEM, 1, 2);
        MobSpawnSettings spawns = new MobSpawnSettings.Builder().creatureGenerationProbability(0.3F).addSpawn(MobCategory.CREATURE, 5, spawner).build();
        // The same spawn settings go into both the attribute map and mobSpawnSettings, so this
        // test cannot tell which of the two the wrapper reads.
        Biome biome = new Biome.BiomeBuilder().temperature(0.5F).downfall(0.5F)
                .putAttributes(EnvironmentAttributeMap.builder().set(EnvironmentAttributes.NATURAL_MOB_SPAWNS, spawns).build())
                .specialEffects(new BiomeSpecialEffects.Builder().waterColor(1).build())
                .mobSpawnSettings(spawns).generationSettings(new BiomeGenerationSettings.PlainBuilder().build()).build();

        SpawnSettings settings = new BiomeHooks.SpawnSettingsWrapped(biome);
        assertEquals(0.3F, settings.getCreatureProbability());
        // getMobs gives a weighted list. unwrap turns it into a plain list, and the first entry's
        // value must be the original spawner record.
        assertEquals(spawner, settings.getMobs(MobCategory.CREATURE).unwrap().get(0).value());
    }
}
