/*
 * Wires the library into NeoForge: initialization and client setup run from mod construction, a
 * play-to-client payload carries config files from server to client, and game-bus events load
 * server configs before start, push them to each joining player, and drop them when the server
 * stops or the client leaves a remote server.
 */
package com.evladex.configapi.neoforge;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.config.ConfigEvents;
import com.evladex.configapi.config.network.ConfigNetwork;
import com.evladex.configapi.config.network.ConfigPacketPayload;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Main Entry for NeoForge Platform
 */
@Mod("configapi")
public class ConfigAPINeoForge {

    /**
     * Client setup and payload registration are mod-bus events, so they go on the injected bus;
     * server and player events belong to NeoForge's game bus.
     */
    public ConfigAPINeoForge(IEventBus bus) {
        ConfigAPI.init();
        bus.addListener(this::onClientSetup);
        bus.addListener(this::registerPayloadHandler);

        NeoForge.EVENT_BUS.addListener(this::onServerAboutToStart);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedOut);
        NeoForge.EVENT_BUS.addListener(this::onServerStopped);
    }

    private void onClientSetup(final FMLClientSetupEvent event) {
        ConfigEvents.onClientLoad();

        // Screen creation is queued onto the client's main thread instead of running inside the
        // setup event.
        Minecraft.getInstance().execute(ConfigAPI::createConfigScreen);
    }

    private void registerPayloadHandler(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("configapi");

        registrar.playToClient(
                ConfigPacketPayload.TYPE,
                ConfigPacketPayload.CODEC,
                (payload, context) -> {
                    // Applying the synced file runs on the main thread through enqueueWork; if it
                    // throws, the connection is closed with the error message as the reason.
                    context.enqueueWork(() -> ConfigNetwork.acceptSyncedConfigs(payload.getFileName(), payload.getContents()))
                            .exceptionally(e -> {
                                context.disconnect(Component.literal("Failed ConfigSync: " + e.getMessage()));
                                return null;
                            });
                }
        );
    }

    private void onServerAboutToStart(final ServerAboutToStartEvent event) {
        ConfigEvents.onServerLoad(event.getServer());
    }

    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Logins whose entity is not a server-side player are skipped.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Each payload goes out as its own packet, in list order; an empty list sends nothing.
            List<ConfigPacketPayload> configData = ConfigNetwork.getConfigSync();

            if (!configData.isEmpty()) {
                for (ConfigPacketPayload payload : configData) {
                    PacketDistributor.sendToPlayer(serverPlayer, payload);
                }
            }
        }
    }

    private void onPlayerLoggedOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Leaving a remote server drops its synced configs; an integrated server keeps them until
        // it stops, and another player leaving a server unloads nothing.
        if (!Minecraft.getInstance().isLocalServer()) ConfigEvents.onUnloadServer();
    }

    private void onServerStopped(final ServerStoppedEvent event) {
        // Unloading on stop covers the integrated server, which the logout handler leaves loaded.
        ConfigEvents.onUnloadServer();
    }
}
