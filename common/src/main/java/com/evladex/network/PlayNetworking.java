/*
 * Sends custom payloads between the game client and server. On Forge, both send methods pass their
 * arguments to PlatformHelper.callPlatformMethod and return. Otherwise they wrap the payloads in
 * vanilla custom-payload packets built by the two create methods. Client-to-server sends use one
 * packet per payload over the client's connection, while a send to a player puts several payloads
 * into one bundle packet.
 */
package com.evladex.network;

import com.evladex.platform.Platform;
import com.evladex.platform.PlatformHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerCommonPacketListener;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBundlePacket;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * An utility class to send custom packets from server to client and from client to server.
 *
 */
public final class PlayNetworking {

    private PlayNetworking() {}

    public static void sendToServer(@NotNull CustomPacketPayload payload) {
        if (Platform.isForge()) {
            PlatformHelper.callPlatformMethod(payload);
            return;
        }

        // Fails with a NullPointerException when the client currently has no connection, instead
        // of dropping the payload.
        ClientPacketListener listener = Objects.requireNonNull(Minecraft.getInstance().getConnection());
        listener.send(createC2SPacket(payload));
    }

    /**
     * Sends each payload as its own packet, in array order, with no bundling. A call with one
     * argument picks the overload above, since Java prefers a non-varargs match.
     */
    public static void sendToServer(@NotNull CustomPacketPayload... payload) {
        for (CustomPacketPayload packet : payload) {
            PlayNetworking.sendToServer(packet);
        }
    }

    public static void sendToPlayer(@NotNull ServerPlayer player, @NotNull CustomPacketPayload ... payloads) {
        if (Platform.isForge()) {
            PlatformHelper.callPlatformMethod(player, payloads);
            return;
        }

        player.connection.send(createS2CPacket(payloads));
    }

    @SafeVarargs
    public static <T extends CustomPacketPayload> @NotNull Packet<?> createS2CPacket(@NotNull T... payloads) {
        // At least one payload is required, because an empty array reaches payloads[0] and throws.
        // For example, three payloads become three custom-payload packets inside one bundle, while
        // a single payload goes out unwrapped.
        if (payloads.length > 1) {
            List<Packet<? super ClientGamePacketListener>> packets = new ArrayList<>();
            for (T payload : payloads) {
                packets.add(new ClientboundCustomPayloadPacket(payload));
            }
            return new ClientboundBundlePacket(packets);
        }

        return new ClientboundCustomPayloadPacket(payloads[0]);
    }

    public static <T extends CustomPacketPayload> @NotNull Packet<ServerCommonPacketListener> createC2SPacket(@NotNull T payload) {
        return new ServerboundCustomPayloadPacket(payload);
    }
}
