/*
 * Ties config loading, unloading and server-to-client syncing to game events. registerCommon
 * registers a server-to-client packet whose handler passes the received file path and contents to
 * ConfigNetwork. It also loads configs when the server is about to start and unloads them once it
 * has stopped. The current sync payloads are sent to each joining player, and to every online
 * player after a reload.
 */
package com.evladex.configapi;

import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigEvents;
import com.evladex.configapi.config.ConfigTracker;
import com.evladex.configapi.config.network.ConfigNetwork;
import com.evladex.configapi.config.network.ConfigPacketPayload;
import com.evladex.event.EventPriority;
import com.evladex.event.events.common.LifecycleEvent;
import com.evladex.event.events.common.PlayerEvent;
import com.evladex.network.NetworkManager;
import com.evladex.network.PlayNetworking;
import com.evladex.registration.registry.level.biome.SurfaceRuleModifierRegistry;
import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;

public final class ConfigAPI {
    public static final String FILE_FORMAT = "cfg";

    private ConfigAPI() {}

    public static final Logger LOGGER = LogUtils.getLogger();

    public static void registerCommon() {
        NetworkManager.playS2C(ConfigPacketPayload.TYPE, ConfigPacketPayload.CODEC,
                ((payload, context) -> {
                    // The apply step goes through context.queue rather than running directly
                    // inside the packet handler.
                    context.queue(() -> ConfigNetwork.acceptSyncedConfigs(payload.getFilePath(), payload.getContents()));
                }));

        LifecycleEvent.SERVER_BEFORE_START.priority(EventPriority.HIGH).register(ConfigEvents::onServerLoad);
        // The stopped server is ignored, since unloading needs no argument.
        LifecycleEvent.SERVER_STOPPED.priority(EventPriority.LOW).register(server -> ConfigEvents.onUnloadServer());
        // Added surface rules reach the levels' noise settings once the levels exist.
        LifecycleEvent.SERVER_STARTED.register(SurfaceRuleModifierRegistry::applySurfaceRule);

        PlayerEvent.JOIN.priority(EventPriority.HIGH).register(player -> {
            if (player instanceof ServerPlayer serverPlayer) {
                // An empty sync list means nothing is sent to the joining player.
                List<ConfigPacketPayload> configData = ConfigNetwork.getConfigSync();
                if (!configData.isEmpty()) {
                    for (ConfigPacketPayload payload : configData) {
                        PlayNetworking.sendToPlayer(serverPlayer, payload);
                    }
                }
            }
        });

        LifecycleEvent.SERVER_RELOAD.register(server -> {
            // Server configs are reloaded before the payloads are gathered, so players receive the
            // new values and not the ones from before the reload.
            ConfigTracker.get().reload(Config.ConfigType.SERVER);
            List<ConfigPacketPayload> configData = ConfigNetwork.getConfigSync();
            if (!configData.isEmpty()) {
                for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                    for (ConfigPacketPayload payload : configData) {
                        PlayNetworking.sendToPlayer(player, payload);
                    }
                }
            }
        });
    }
}
