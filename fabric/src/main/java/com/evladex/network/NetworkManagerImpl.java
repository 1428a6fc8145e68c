/*
 * Fabric-side packet registration. For a payload type, its codec is registered in Fabric's
 * PayloadTypeRegistry for the chosen phase and direction, and then a receiver is attached.
 * Dispatch branches on protocol, then on flow: clientbound receivers are added only in a client
 * environment through NetworkManagerClient, while serverbound receivers are added in any
 * environment. Every receiver builds a PacketContext with context(), which bundles the player,
 * flow, event loop and side. canServerReceive and canPlayerReceive ask Fabric whether the other
 * end accepts a channel id.
 */
package com.evladex.network;

import com.evladex.platform.EnvironmentType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.entity.player.Player;

public final class NetworkManagerImpl {
    private NetworkManagerImpl() {
    }

    public static <T extends CustomPacketPayload, P extends Player> void register(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec,
            NetworkManager.NetworkReceiver<T, P> receiver,
            ConnectionProtocol protocol,
            PacketFlow packetFlow
    ) {
        // Only PLAY and CONFIGURATION are handled; any other protocol matches no case and
        // registers nothing.
        switch (protocol) {
            case PLAY -> {
                switch (packetFlow){
                    case CLIENTBOUND -> {
                        // The type and codec are registered in every environment, while the
                        // receiver below is added only on a client.
                        PayloadTypeRegistry.clientboundPlay().register(type, codec);
                        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
                            NetworkManagerClient.registerClientBound(type, codec, receiver, packetFlow);
                        }
                    }
                    case SERVERBOUND -> {
                        PayloadTypeRegistry.serverboundPlay().register(type, codec);
                        registerServerBound(type, codec, receiver, packetFlow);
                    }
                }
            }
            case CONFIGURATION -> {
                switch (packetFlow){
                    case CLIENTBOUND -> {
                        PayloadTypeRegistry.clientboundConfiguration().register(type, codec);
                        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
                            NetworkManagerClient.registerConfigurationClientBound(type, receiver, packetFlow);
                        }
                    }
                    case SERVERBOUND -> {
                        // Serverbound configuration receivers are registered inline rather than
                        // through registerServerBound, because they use a null player.
                        PayloadTypeRegistry.serverboundConfiguration().register(type, codec);
                        // The configuration phase has no player yet, so the context's player is null.
                        ServerConfigurationNetworking.registerGlobalReceiver(type, (payload, fabricContext) ->
                                receiver.receive(payload, context(null, packetFlow, (BlockableEventLoop<?>) fabricContext.server(), false)));
                    }
                }
            }
        }
    }

    private static <T extends CustomPacketPayload, P extends Player> void registerServerBound(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec,
            NetworkManager.NetworkReceiver<T, P> receiver,
            PacketFlow packetFlow
    ) {
        ServerPlayNetworking.registerGlobalReceiver(type, (payload, fabricContext) -> {
            // The server is used as the event loop and the client flag is false, so getEnvironment
            // reports SERVER.
            NetworkManager.PacketContext<ServerPlayer> context = context(fabricContext.player(), packetFlow, (BlockableEventLoop<?>) fabricContext.server(), false);
            // Unchecked double cast retypes the ServerPlayer context as the receiver's P.
            receiver.receive(payload, (NetworkManager.PacketContext<P>) (NetworkManager.PacketContext) context);
        });
    }

    /**
     * The returned context only holds the given values; every method reads them back or forwards
     * to them.
     */
    public static <P extends Player> NetworkManager.PacketContext<P> context(P player, PacketFlow flow, BlockableEventLoop<?> taskQueue, boolean client) {
        return new NetworkManager.PacketContext<>() {
            @Override
            public P player() {
                return player;
            }

            @Override
            public void queue(Runnable runnable) {
                // Hands the runnable to the given event loop, so handlers can move work off the
                // network thread onto the game thread.
                taskQueue.execute(runnable);
            }

            @Override
            public EnvironmentType getEnvironment() {
                // The side comes only from the flag passed in, not from the loader's environment.
                return client ? EnvironmentType.CLIENT : EnvironmentType.SERVER;
            }

            @Override
            public RegistryAccess registryAccess() {
                return player.registryAccess();
            }

            @Override
            public PacketFlow flow() {
                return flow;
            }
        };
    }

    @Environment(EnvType.CLIENT)
    public static boolean canServerReceive(Identifier id) {
        // Asks Fabric whether the connected server has declared it can receive this channel id.
        return ClientPlayNetworking.canSend(id);
    }

    public static boolean canPlayerReceive(ServerPlayer player, Identifier id) {
        // Same check for one server player's connection, asking whether that client accepts the
        // id.
        return ServerPlayNetworking.canSend(player, id);
    }
}
