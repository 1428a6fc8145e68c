// Stand-in for NeoForge (net.neoforged.neoforge.server.ServerLifecycleHooks): only what configapi calls.
package net.neoforged.neoforge.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Called by the server (the host) at each stage of its life: keeps the running server and posts
 * the matching event on the game bus.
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
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
    }

    /**
     * Reads the biome modifiers of the data packs (data/<namespace>/neoforge/biome_modifier/ files, decoded by the
     * serializer their "type" names), keeps them in the server's biome modifier registry if it has one, and runs them
     * over every biome of the server.
     */
    private static void runModifiers(MinecraftServer server) {
        Optional<Registry<BiomeModifier>> registry = server.registryAccess().lookup(NeoForgeRegistries.Keys.BIOME_MODIFIERS);
        List<BiomeModifier> modifiers = new ArrayList<>();
        String folder = "neoforge/biome_modifier";
        // Unlike NeoForge, where biome modifiers form a data pack registry that is filled while
        // the server's registries load, this stub reads and decodes the JSON files itself here,
        // and it runs no structure modifiers.
        for (Map.Entry<Identifier, Resource> file : server.getResourceManager().listResources(folder, id -> id.getPath().endsWith(".json")).entrySet()) {
            JsonElement json;
            try (Reader reader = file.getValue().openAsReader()) {
                json = JsonParser.parseReader(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Identifier type = Identifier.parse(json.getAsJsonObject().get("type").getAsString());
            BiomeModifier modifier = NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(type).codec().parse(JsonOps.INSTANCE, json).getOrThrow();
            modifiers.add(modifier);
            String path = file.getKey().getPath();
            Identifier id = Identifier.fromNamespaceAndPath(file.getKey().getNamespace(), path.substring(folder.length() + 1, path.length() - ".json".length()));
            registry.ifPresent(modifierRegistry -> Registry.register(modifierRegistry, id, modifier));
        }
        server.registryAccess().<Biome>lookup(Registries.BIOME).ifPresent(biomes -> biomes.forEach(biome ->
                ModifiableBiomeInfo.applyBiomeModifiers(biomes.getOrThrow(ResourceKey.create(Registries.BIOME, biomes.getKey(biome))), modifiers)));
    }

    public static void handleServerStarting(MinecraftServer server) {
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    public static void handleServerStarted(MinecraftServer server) {
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }

    public static void handleServerStopping(MinecraftServer server) {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
    }

    public static void handleServerStopped(MinecraftServer server) {
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        currentServer = null;
    }
}
