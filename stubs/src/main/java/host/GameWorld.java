// Stand-in game part (not Minecraft's world creation): what the server of a new world holds.
package host;

import com.mojang.serialization.Lifecycle;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * A server for a world folder, holding what a new world's registries hold here (the plains biome and the default flower
 * feature) and an overworld generated from noise.
 */
final class GameWorld {
    private GameWorld() {
    }

    /** The server, with the loader's own registries beside the biomes; its overworld is added. */
    static MinecraftServer newServer(Path worldDir, Registry<?>... loaderRegistries) {
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME, Lifecycle.stable());
        Registry.register(biomes, Identifier.withDefaultNamespace("plains"), new Biome.BiomeBuilder().temperature(0.8F).downfall(0.4F)
                .specialEffects(new BiomeSpecialEffects.Builder().waterColor(4159204).build())
                .mobSpawnSettings(MobSpawnSettings.EMPTY).generationSettings(new BiomeGenerationSettings.PlainBuilder().build()).build());
        MappedRegistry<PlacedFeature> features = new MappedRegistry<>(Registries.PLACED_FEATURE, Lifecycle.stable());
        Registry.register(features, Identifier.withDefaultNamespace("flower_default"), new PlacedFeature(Holder.direct(new ConfiguredFeature<>(Feature.FLOWER, List.of()))));
        List<Registry<?>> registries = new ArrayList<>(List.of(loaderRegistries));
        registries.add(biomes);
        registries.add(features);
        MinecraftServer server = new MinecraftServer(worldDir, new RegistryAccess.ImmutableRegistryAccess(registries));
        NoiseGeneratorSettings settings = new NoiseGeneratorSettings(new SurfaceRules.SequenceRuleSource(List.of()));
        server.addLevel(new ServerLevel(server, Level.OVERWORLD, new NoiseBasedChunkGenerator(null, Holder.direct(settings))));
        return server;
    }
}
