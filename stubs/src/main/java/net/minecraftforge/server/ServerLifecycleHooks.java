// Stand-in for Forge (net.minecraftforge.server.ServerLifecycleHooks): only what configapi calls.
package net.minecraftforge.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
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
     * Reads the biome modifiers of the data packs (data/<namespace>/forge/biome_modifier/ files, decoded by the
     * serializer their "type" names) and runs them over every biome of the server.
     */
    private static void runModifiers(MinecraftServer server) {
        // Unlike Forge, which takes biome modifiers from its data-pack registry of them and also
        // runs structure modifiers, this stub parses the forge/biome_modifier JSON files itself.
        // It runs only biome modifiers. A file that fails to read or decode throws and stops the
        // server start.
        List<BiomeModifier> modifiers = new ArrayList<>();
        for (Resource resource : server.getResourceManager().listResources("forge/biome_modifier", file -> file.getPath().endsWith(".json")).values()) {
            JsonElement json;
            try (Reader reader = resource.openAsReader()) {
                json = JsonParser.parseReader(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            Identifier type = Identifier.parse(json.getAsJsonObject().get("type").getAsString());
            modifiers.add(ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(type).codec().parse(JsonOps.INSTANCE, json).getOrThrow());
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
