/*
 * Sends custom payloads to the server or to one player over Forge channels. Each payload's channel
 * is looked up in NetworkManagerImpl.CHANNELS by the payload's type id. A payload whose id has no
 * channel there is skipped without error, and the rest are still sent.
 */
package com.evladex.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class PlayNetworkingImpl {

    private PlayNetworkingImpl() {
    }

    public static void sendToServer(@NotNull CustomPacketPayload payload) {
        // Wraps the single payload in an array so it goes through the same loop as the varargs
        // overload.
        sendToServer(new CustomPacketPayload[]{payload});
    }

    public static void sendToServer(@NotNull CustomPacketPayload... payloads) {
        for (CustomPacketPayload payload : payloads) {
            Channel<CustomPacketPayload> channel = NetworkManagerImpl.CHANNELS.get(payload.type().id());

            // A null channel means the payload type was never registered, so the payload is
            // dropped instead of throwing.
            if (channel != null) {
                channel.send(payload, PacketDistributor.SERVER.noArg());
            }
        }
    }

    public static void sendToPlayer(@NotNull ServerPlayer serverPlayer, @NotNull CustomPacketPayload... payloads) {
        for (CustomPacketPayload payload : payloads) {
            Channel<CustomPacketPayload> channel = NetworkManagerImpl.CHANNELS.get(payload.type().id());

            if (channel != null) {
                // The distributor targets only this player's connection.
                channel.send(payload, PacketDistributor.PLAYER.with(serverPlayer));
            }
        }
    }

}
