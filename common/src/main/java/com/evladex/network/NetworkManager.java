/*
 * Registers custom payload types with their codec and receiver, and asks whether the other side
 * accepts a payload id. Every public method hands its own arguments to
 * PlatformHelper.callPlatformMethod, so the loader implementation does the work. playS2C is
 * register with PLAY and CLIENTBOUND fixed. Receivers get a PacketContext, through which they
 * reach the player, registry access and flow, and queue work for the main thread.
 */
package com.evladex.network;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.PlatformHelper;
import com.evladex.platform.annotation.Environment;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Registers payload types with their receivers; each forwarding method goes to the loader's
 * NetworkManagerImpl through PlatformHelper.
 */
public final class NetworkManager {
    /**
     * Only static methods are used, so no instance is ever made.
     */
    private NetworkManager() {
    }

    /**
     * A server-to-client payload in the PLAY phase.
     */
    public static <T extends CustomPacketPayload, P extends Player> void playS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, NetworkReceiver<T, P> receiver) {
        register(type, codec, receiver, ConnectionProtocol.PLAY, PacketFlow.CLIENTBOUND);
    }

    public static <T extends CustomPacketPayload, P extends Player> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, NetworkReceiver<T, P> receiver, ConnectionProtocol protocol, PacketFlow packetFlow) {
        // Arguments go through in the order of this method's parameters. PlatformHelperTest shows
        // that such a call reaches the same-named method of the Impl class, so that method must
        // take the same parameters.
        PlatformHelper.callPlatformMethod(type, codec, receiver, protocol, packetFlow);
    }

    @Environment(EnvironmentType.CLIENT)
    public static boolean canServerReceive(Identifier id) {
        // This is marked client-only. It asks whether the connected server accepts payloads under
        // id.
        return PlatformHelper.callPlatformMethod(id);
    }

    public static boolean canPlayerReceive(ServerPlayer player, Identifier id) {
        // This is the server-side check, made for one player's connection.
        return PlatformHelper.callPlatformMethod(player, id);
    }

    @FunctionalInterface
    public interface NetworkReceiver<T extends CustomPacketPayload, P extends Player> {
        /**
         * The receiver's P is the same P given at registration, so context.player() is already
         * typed for it.
         */
        void receive(T payload, PacketContext<P> context);
    }

    public interface PacketContext<P extends Player> {
        P player();

        /**
         * Runs the task on the receiving side's main thread.
         */
        void queue(Runnable runnable);

        /**
         * This lets one receiver, registered for both directions, tell which side it is running
         * on.
         */
        EnvironmentType getEnvironment();

        RegistryAccess registryAccess();

        PacketFlow flow();
    }
}
