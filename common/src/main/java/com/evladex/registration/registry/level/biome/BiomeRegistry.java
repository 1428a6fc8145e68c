/*
 * Adds extra biomes to the set of biomes a level's biome source reports as possible. addBiome only
 * records level, biome key and weight in a static map. applyBiomes, given a running server, walks
 * that map and for each entry swaps the biome source's possible-biome supplier, through the
 * BiomeSourceAccessor mixin, for one returning an enlarged copy. A biome therefore has to be
 * recorded before applyBiomes runs to have any effect.
 */
package com.evladex.registration.registry.level.biome;

import com.evladex.mixin.accessor.BiomeSourceAccessor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Experimental
final class BiomeRegistry {
    private BiomeRegistry() {
    }

    private static final Map<ResourceKey<Level>, Map<ResourceKey<Biome>, Double>> ADDED_BIOMES = new HashMap<>();

    public static void addBiome(final ResourceKey<Level> dimensionKey, final ResourceKey<Biome> biomeKey, final double weight) {
        // Adding the same biome to the same level twice keeps one entry holding the last weight.
        ADDED_BIOMES.computeIfAbsent(dimensionKey, key -> new HashMap<>()).put(biomeKey, weight);
    }

    public static void applyBiomes(final MinecraftServer server) {
        final RegistryAccess registryAccess = server.registryAccess();
        final Registry<Biome> biomeRegistry = registryAccess.lookupOrThrow(Registries.BIOME);

        ADDED_BIOMES.forEach((levelKey, biomeMap) -> {
            final ServerLevel serverLevel = server.getLevel(levelKey);
            // Levels this server has not loaded are skipped without error.
            if (serverLevel == null) return;

            final ChunkGenerator chunkGenerator = serverLevel.getChunkSource().getGenerator();
            final BiomeSource biomeSource = chunkGenerator.getBiomeSource();

            biomeMap.forEach((biomeKey, weight) -> {
                // The copy starts from what the source reports at this moment, and being a set it
                // stays unchanged when the same holder is added again.
                final Set<Holder<Biome>> moddedPossibleBiomes = new HashSet<>(biomeSource.possibleBiomes());
                // getOrThrow throws if the biome key is not in the server's biome registry.
                moddedPossibleBiomes.add(biomeRegistry.getOrThrow(biomeKey));
                ((BiomeSourceAccessor) biomeSource).setPossibleBiomes(() -> moddedPossibleBiomes);
            });
        });
    }
}
