/*
 * Wires the config system into common startup. It registers a server-to-client packet whose
 * handler applies the received file path and contents, loads server configs before the server
 * starts, and unloads them after it stops. It also pushes every payload from
 * ConfigNetwork.getConfigSync to a player on join, and to all online players after a data-pack
 * reload. The hooks only see events fired after registerCommon has run.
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
import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;

public final class ConfigAPI {

    public static final String FILE_FORMAT = "cfg";
    private ConfigAPI() {
    }
    public static final Logger LOGGER = LogUtils.getLogger();

    public static void registerCommon() {
        NetworkManager.playS2C(
                ConfigPacketPayload.TYPE,
                ConfigPacketPayload.CODEC,
                (payload, context) -> {
                    // The payload is not applied inside the packet callback; it is handed to
                    // context.queue, which runs it later as a separate task.
                    context.queue(() -> ConfigNetwork.acceptSyncedConfigs(payload.getFilePath(), payload.getContents()));
                }
        );

        LifecycleEvent.SERVER_BEFORE_START.priority(EventPriority.HIGH).register(ConfigEvents::onServerLoad);
        LifecycleEvent.SERVER_STOPPED.priority(EventPriority.LOW).register(server -> ConfigEvents.onUnloadServer());

        PlayerEvent.JOIN.priority(EventPriority.HIGH).register((serverPlayer) -> {
            // JOIN supplies a broader player type, but PlayNetworking.sendToPlayer needs a
            // ServerPlayer, so any other kind of player gets nothing.
            if (!(serverPlayer instanceof ServerPlayer player)) {
                return;
            }

            List<ConfigPacketPayload> configData = ConfigNetwork.getConfigSync();
            if (!configData.isEmpty()) {
                for (ConfigPacketPayload data : configData) {
                    PlayNetworking.sendToPlayer(player, data);
                }
            }
        });

        LifecycleEvent.SERVER_RELOAD.register(server -> {
            // SERVER-type configs are reloaded first, so the payloads gathered next carry the
            // reloaded values to every online player.
            ConfigTracker.get().reload(Config.ConfigType.SERVER);

            List<ConfigPacketPayload> configData = ConfigNetwork.getConfigSync();
            if (!configData.isEmpty()) {
                for (ServerPlayer serverPlayer : server.getPlayerList().getPlayers()) {
                    for (ConfigPacketPayload data : configData) {
                        PlayNetworking.sendToPlayer(serverPlayer, data);
                    }
                }
            }
        });
    }
}
