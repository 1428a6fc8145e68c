/*
 * Checks that biome modifications and a surface rule registered before server start show up in the
 * running server. start registers one addition step, one removal step and an overworld surface
 * rule. It starts the server only after that, because the tests look for the results in what that
 * server holds. All three tests share the static server and game directory built once in start,
 * and the biome-source test adds its own level to that server.
 */
package com.evladex.registration.registry.level.biome;

import host.FabricHost;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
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

/** Biome modifications and a surface rule added before the stand-in Fabric host starts its server. */
class WorldGenTest {
    static final ResourceKey<PlacedFeature> FLOWER = ResourceKey.create(Registries.PLACED_FEATURE, Identifier.withDefaultNamespace("flower_default"));
    /**
     * Item and player spawner entries; the tests tell them apart by reference, so each must stay
     * one shared instance.
     */
    static final MobSpawnSettings.SpawnerData ITEMS = new MobSpawnSettings.SpawnerData(EntityType.ITEM, 1, 2);
    static final MobSpawnSettings.SpawnerData PLAYERS = new MobSpawnSettings.SpawnerData(EntityType.PLAYER, 1, 1);
    /**
     * An empty rule with no equals override, so the final assertion can match it only by identity.
     */
    static final SurfaceRules.RuleSource RULE = new SurfaceRules.RuleSource() {
    };

    /**
     * JUnit injects this static temporary directory before the BeforeAll method runs, and it
     * serves as the game directory for the client, config and save.
     */
    @TempDir
    static Path gameDir;
    static MinecraftServer server;

    @BeforeAll
    static void start() {
        FabricLoaderImpl.INSTANCE.setConfigDir(gameDir.resolve("config"));
        Minecraft client = new Minecraft(gameDir.toFile());
        FabricHost.start(false);
        BiomeModificationRegistry.addProperties((context, biome) -> {
            biome.getGenerationProperties().addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, FLOWER);
            biome.getSpawnProperties().addSpawn(MobCategory.CREATURE, ITEMS, 5).addSpawn(MobCategory.CREATURE, PLAYERS, 1);
            biome.getEffectsProperties().setDryFoliageColorOverride(Optional.of(0x8E6A3A));
        });
        // The predicate matches by reference, so only the PLAYERS entry goes; the first test
        // expects plains to keep ITEMS alone, so this removal has to take effect after the
        // addition above.
        BiomeModificationRegistry.removeProperties((context, biome) -> biome.getSpawnProperties().removeSpawns((category, spawner) -> spawner == PLAYERS));
        SurfaceRuleModifierRegistry.addSurfaceRuleToExisting(Level.OVERWORLD, RULE);
        // Started last, after every registration above, so the server builds its biomes and
        // generators with them in place.
        server = FabricHost.startServer(gameDir.resolve("saves/world"), client);
    }

    @Test
    void modificationsReachTheBiomeTheRunningServerHolds() {
        Biome plains = server.registryAccess().lookupOrThrow(Registries.BIOME).getValue(Identifier.withDefaultNamespace("plains"));
        assertTrue(plains.getGenerationSettings().hasFeature(server.registryAccess().lookupOrThrow(Registries.PLACED_FEATURE).getValue(FLOWER)));
        // Weights are stripped by Weighted::value, so only which entries remain is checked, not
        // the weight of 5.
        assertEquals(List.of(ITEMS), plains.getMobSettings().getMobs(MobCategory.CREATURE).unwrap().stream().map(Weighted::value).toList());
        assertEquals(Optional.of(0x8E6A3A), plains.getSpecialEffects().dryFoliageColorOverride());
    }

    @Test
    void anAddedBiomeJoinsTheBiomeSourceOfItsDimension() {
        ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("worldgentest", "flat"));
        ResourceKey<Biome> plains = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains"));
        // A source with no biomes of its own, so any biome it reports afterwards came from
        // applyBiomes.
        BiomeSource source = new BiomeSource() {
            @Override
            protected Stream<Holder<Biome>> collectPossibleBiomes() {
                return Stream.empty();
            }
        };
        server.addLevel(new ServerLevel(server, dimension, new NoiseBasedChunkGenerator(source, null)));
        BiomeRegistry.addBiome(dimension, plains, 1.0);
        // Runs after the level exists and the biome is queued, which the assertion below relies
        // on.
        BiomeRegistry.applyBiomes(server);
        assertEquals(Set.of(server.registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(plains)), source.possibleBiomes());
    }

    @Test
    void anAddedSurfaceRuleRunsBeforeTheOverworldsOwn() {
        NoiseBasedChunkGenerator generator = (NoiseBasedChunkGenerator) server.getLevel(Level.OVERWORLD).getChunkSource().getGenerator();
        // The overworld surface rule is expected to become a sequence with RULE first and the
        // previous rule, here an empty sequence, after it.
        assertEquals(SurfaceRules.sequence(RULE, new SurfaceRules.SequenceRuleSource(List.of())), generator.generatorSettings().value().surfaceRule());
    }
}
