/*
 * Client-only part of packet registration: attaches receivers for server-to-client payloads in the
 * play and configuration phases to Fabric client networking. Each incoming payload is wrapped in a
 * PacketContext from NetworkManagerImpl.context, with the client as task queue and the client flag
 * set, then handed to the shared receiver. NetworkManagerImpl.register calls these after
 * registering the payload type and codec.
 */
package com.evladex.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.entity.player.Player;

public final class NetworkManagerClient {
    private NetworkManagerClient() {
    }

    @Environment(EnvType.CLIENT)
    public static <T extends CustomPacketPayload, P extends Player> void registerClientBound(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec,
            NetworkManager.NetworkReceiver<T, P> receiver,
            PacketFlow packetFlow
    ) {
        // Repeats the environment check, so a direct call outside a client registers nothing.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            ClientPlayNetworking.registerGlobalReceiver(type, (payload, fabricContext) -> {
                // The client is used as the event loop, so work queued by the handler runs on the
                // client's loop.
                NetworkManager.PacketContext<LocalPlayer> context = NetworkManagerImpl.context(fabricContext.player(), packetFlow, (BlockableEventLoop<?>) fabricContext.client(), true);
                // The double cast through the raw type is unchecked and retypes the LocalPlayer
                // context as the receiver's P.
                receiver.receive(payload, (NetworkManager.PacketContext<P>) (NetworkManager.PacketContext) context);
            });
        }
    }

    /**
     * The configuration-phase receiver; that phase has no player yet, so the context's player is null.
     */
    @Environment(EnvType.CLIENT)
    public static <T extends CustomPacketPayload, P extends Player> void registerConfigurationClientBound(
            CustomPacketPayload.Type<T> type,
            NetworkManager.NetworkReceiver<T, P> receiver,
            PacketFlow packetFlow
    ) {
        // Unlike registerClientBound, there is no environment check here; register checks before
        // calling.
        ClientConfigurationNetworking.registerGlobalReceiver(type, (payload, fabricContext) ->
                receiver.receive(payload, NetworkManagerImpl.context(null, packetFlow, (BlockableEventLoop<?>) fabricContext.client(), true)));
    }
}
