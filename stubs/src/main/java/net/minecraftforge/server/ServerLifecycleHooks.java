// Stand-in for Forge (net.minecraftforge.server.ServerLifecycleHooks): only what configapi calls.
package net.minecraftforge.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Called by the server (the host) at each stage of its life: keeps the running server and posts
 * the matching event.
 */
public class ServerLifecycleHooks {
    private static @Nullable MinecraftServer currentServer;

    /** The running server, or null when none runs. */
    public static @Nullable MinecraftServer getCurrentServer() {
        return currentServer;
    }

    public static void handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
        runModifiers(server);
        ServerAboutToStartEvent.BUS.post(new ServerAboutToStartEvent(server));
    }

    /**
     * Reads the biome modifiers of the data packs (the classpath folders' data/<namespace>/forge/biome_modifier/
     * files, decoded by the serializer their "type" names) and runs them over every biome of the server.
     */
    private static void runModifiers(MinecraftServer server) {
        List<BiomeModifier> modifiers = new ArrayList<>();
        try {
            for (URL url : Collections.list(ServerLifecycleHooks.class.getClassLoader().getResources("data"))) {
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                        // namespace, "forge", "biome_modifier", path.json
                        String[] parts = data.relativize(file).toString().replace('\\', '/').split("/", 4);
                        if (parts.length < 4 || !parts[1].equals("forge") || !parts[2].equals("biome_modifier")) continue;
                        JsonElement json;
                        try (Reader reader = Files.newBufferedReader(file)) {
                            json = JsonParser.parseReader(reader);
                        }
                        Identifier type = Identifier.parse(json.getAsJsonObject().get("type").getAsString());
                        modifiers.add(ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(type).codec().parse(JsonOps.INSTANCE, json).getOrThrow());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        server.registryAccess().<Biome>lookup(Registries.BIOME).ifPresent(biomes -> biomes.forEach(biome ->
                ModifiableBiomeInfo.applyBiomeModifiers(biomes.getOrThrow(ResourceKey.create(Registries.BIOME, biomes.getKey(biome))), modifiers)));
    }

    public static void handleServerStarting(MinecraftServer server) {
        ServerStartingEvent.BUS.post(new ServerStartingEvent(server));
    }

    public static void handleServerStarted(MinecraftServer server) {
        ServerStartedEvent.BUS.post(new ServerStartedEvent(server));
    }

    public static void handleServerStopping(MinecraftServer server) {
        ServerStoppingEvent.BUS.post(new ServerStoppingEvent(server));
    }

    public static void handleServerStopped(MinecraftServer server) {
        ServerStoppedEvent.BUS.post(new ServerStoppedEvent(server));
        currentServer = null;
    }
}
