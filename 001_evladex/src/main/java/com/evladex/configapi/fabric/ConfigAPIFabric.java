/*
 * Hooks the config system into Fabric's lifecycle and networking. onInitialize runs
 * ConfigAPI.init, registers the server-to-client config payload, ties server start and stop to
 * ConfigEvents, and on each player join sends that player every payload from
 * ConfigNetwork.getConfigSync. onInitializeClient loads configs when the client starts and unloads
 * server configs on disconnect unless client.method_1542() is true. It also passes each received
 * payload's file name and bytes to ConfigNetwork.acceptSyncedConfigs.
 */
package com.evladex.configapi.fabric;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.config.ConfigEvents;
import com.evladex.configapi.config.network.ConfigNetwork;
import com.evladex.configapi.config.network.ConfigPacketPayload;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

/** Main entrypoint of the mod. */
public class ConfigAPIFabric implements ModInitializer, ClientModInitializer {

    @Override
    public void onInitialize() {
        ConfigAPI.init();
        // The type and codec must be registered before the join handler sends payloads or the
        // client receiver below can accept them.
        PayloadTypeRegistry.playS2C().register(ConfigPacketPayload.TYPE, ConfigPacketPayload.CODEC);
        ServerLifecycleEvents.SERVER_STARTING.register(ConfigEvents::onServerLoad);
        ServerLifecycleEvents.SERVER_STOPPED.register((server) -> ConfigEvents.onUnloadServer());
        ServerPlayConnectionEvents.JOIN.register((serverPlayNetworkHandler, packetSender, server) -> {
            class_3222 serverPlayerEntity = serverPlayNetworkHandler.method_32311();
            List<ConfigPacketPayload> configData = ConfigNetwork.getConfigSync();
            if (!configData.isEmpty()) {
                for (ConfigPacketPayload configPacketPayload : configData) {
                    // Each synced file goes out as its own packet, so an empty list sends nothing.
                    ServerPlayNetworking.send(serverPlayerEntity, configPacketPayload);
                }
            }
        });
    }

    @Override
    public void onInitializeClient() {
        ClientLifecycleEvents.CLIENT_STARTED.register((client) -> ConfigEvents.onClientLoad());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            if (!client.method_1542()) ConfigEvents.onUnloadServer();
        });

        ClientPlayNetworking.registerGlobalReceiver(ConfigPacketPayload.TYPE, (payload, context) -> {
            final String fileName = payload.getFileName();
            final byte[] contents = payload.getContents();

            // The fields are read before the task is queued, so the deferred task captures only
            // the name and bytes.
            context.client().execute(() -> ConfigNetwork.acceptSyncedConfigs(fileName, contents));
        });
    }
}
