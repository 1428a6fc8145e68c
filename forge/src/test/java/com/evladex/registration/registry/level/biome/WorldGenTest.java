/*
 * Registers biome modifications in each of four phases, plus one overworld surface rule, after
 * loading the mod and before starting the server. The test then reads the plains biome and the
 * overworld's chunk generator on the running server to check the combined result. The tests read
 * only the static constants and server that setup assigns.
 */
package com.evladex.registration.registry.level.biome;

import host.ForgeHost;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Biome modifications and a surface rule added before the stand-in Forge host starts its server. */
class WorldGenTest {
    /**
     * Key for minecraft:flower_default in the placed-feature registry, added to every biome below.
     */
    static final ResourceKey<PlacedFeature> FLOWER = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.withDefaultNamespace("flower_default"));
    static final MobSpawnSettings.SpawnerData ITEMS = new MobSpawnSettings.SpawnerData(EntityType.ITEM, 1, 2);
    /**
     * Added in the add phase and removed again in the remove phase, so it must not appear in the
     * final spawn list.
     */
    static final MobSpawnSettings.SpawnerData PLAYERS = new MobSpawnSettings.SpawnerData(EntityType.PLAYER, 1, 1);
    static final SurfaceRules.RuleSource RULE = new SurfaceRules.RuleSource() {
    };

    @TempDir
    static Path gameDir;
    static MinecraftServer server;

    @BeforeAll
    static void start() {
        ForgeHost.loadMod(gameDir);
        // Add phase: one vegetal feature, two creature spawns with weights 5 and 1, and a
        // dry-foliage colour override.
        BiomeModificationRegistry.addProperties((context, biome) -> {
            biome.getGenerationProperties().addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, FLOWER);
            biome.getSpawnProperties().addSpawn(MobCategory.CREATURE, ITEMS, 5).addSpawn(MobCategory.CREATURE, PLAYERS, 1);
            biome.getEffectsProperties().setDryFoliageColorOverride(Optional.of(0x8E6A3A));
        });
        // Remove phase drops the PLAYERS entry by identity, leaving ITEMS as the only creature
        // spawn.
        BiomeModificationRegistry.removeProperties((context, biome) -> biome.getSpawnProperties().removeSpawns((category, spawner) -> spawner == PLAYERS));
        BiomeModificationRegistry.replaceProperties((context, biome) -> biome.getEffectsProperties().setGrassColorOverride(Optional.of(0x55AA55)));
        // Replace sets a grass colour and post-process clears it; the test expects no override,
        // which shows post-process runs after replace.
        BiomeModificationRegistry.postProcessProperties((context, biome) -> biome.getEffectsProperties().setGrassColorOverride(Optional.empty()));
        SurfaceRuleModifierRegistry.addSurfaceRuleToExisting(Level.OVERWORLD, RULE);
        // Started only after every modification and the surface rule are registered, so the
        // server's biomes and generator carry them.
        server = ForgeHost.startServer(gameDir.resolve("saves/world"));
    }

    @Test
    void modificationsReachTheBiomeTheRunningServerHolds() {
        Biome plains = server.registryAccess().lookupOrThrow(Registries.BIOME).getValue(Identifier.withDefaultNamespace("plains"));
        assertTrue(plains.getGenerationSettings().hasFeature(server.registryAccess().lookupOrThrow(Registries.PLACED_FEATURE).getValue(FLOWER)));
        // unwrap gives the weighted entries, and mapping to their values drops the weights,
        // leaving List.of(ITEMS).
        assertEquals(List.of(ITEMS), plains.getMobSettings().getMobs(MobCategory.CREATURE).unwrap().stream().map(Weighted::value).toList());
        assertEquals(Optional.of(0x8E6A3A), plains.getSpecialEffects().dryFoliageColorOverride());
        assertEquals(Optional.empty(), plains.getSpecialEffects().grassColorOverride());
    }

    @Test
    void anAddedSurfaceRuleRunsBeforeTheOverworldsOwn() {
        NoiseBasedChunkGenerator generator = (NoiseBasedChunkGenerator) server.getLevel(Level.OVERWORLD).getChunkSource().getGenerator();
        // Expected shape: a sequence with the added rule first and the overworld's own rule, here
        // an empty sequence, after it.
        assertEquals(SurfaceRules.sequence(RULE, new SurfaceRules.SequenceRuleSource(List.of())), generator.generatorSettings().value().surfaceRule());
    }
}
