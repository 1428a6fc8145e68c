/*
 * Gives each payload type its own Forge play channel, keyed by the type id in a shared concurrent
 * map. Receivers get the project's PacketContext, which wraps Forge's per-packet context so that
 * player, thread queueing, side and registry access come from one interface. register has to run
 * for an id before sending or the capability checks. Until then, lookups by that id find no
 * channel and the checks return false.
 */
package com.evladex.network;

import com.evladex.platform.EnvironmentType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.payload.PayloadProtocol;

public final class NetworkManagerImpl {
    /**
     * One play channel per payload type, named by the type id; PlayNetworkingImpl sends through it.
     */
    public static final Map<Identifier, Channel<CustomPacketPayload>> CHANNELS = new ConcurrentHashMap<>();

    private NetworkManagerImpl() {
    }

    /**
     * Two unchecked casts are covered: the codec cast below and the cast of the Player context to
     * PacketContext<P>, which nothing checks at runtime.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload, P extends Player> void register(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec,
            NetworkManager.NetworkReceiver<T, P> receiver,
            ConnectionProtocol protocol,
            PacketFlow packetFlow
    ) {
        // The channel name is the payload id, so the map key and the remote-presence checks below
        // both use that same id.
        PayloadProtocol<RegistryFriendlyByteBuf, CustomPacketPayload> play = ChannelBuilder.named(type.id()).payloadChannel().play();
        // The packet flow picks the clientbound or serverbound half. The codec is cast through a
        // wildcard because it accepts any supertype of FriendlyByteBuf, and
        // RegistryFriendlyByteBuf extends it. Registering the same id again replaces the map entry
        // with the newly built channel.
        CHANNELS.put(type.id(), (packetFlow == PacketFlow.CLIENTBOUND ? play.clientbound() : play.serverbound())
                .add(type, (StreamCodec<RegistryFriendlyByteBuf, T>) (StreamCodec<?, T>) codec,
                        (payload, forgeContext) -> receiver.receive(payload, (NetworkManager.PacketContext<P>) context(forgeContext, packetFlow)))
                .build());
    }

    /**
     * On the client the player is the local player, on the server the sender.
     */
    private static NetworkManager.PacketContext<Player> context(CustomPayloadEvent.Context forgeContext, PacketFlow flow) {
        return new NetworkManager.PacketContext<>() {
            @Override
            public Player player() {
                // The player is looked up on every call rather than captured when the context is
                // built.
                return forgeContext.isClientSide() ? Minecraft.getInstance().player : forgeContext.getSender();
            }

            @Override
            public void queue(Runnable runnable) {
                // Forge runs the queued work on the game's main thread instead of the network
                // thread that delivered the packet.
                forgeContext.enqueueWork(runnable);
            }

            @Override
            public EnvironmentType getEnvironment() {
                return forgeContext.isClientSide() ? EnvironmentType.CLIENT : EnvironmentType.SERVER;
            }

            @Override
            public RegistryAccess registryAccess() {
                // This goes through player(), so on the server it uses the sender's registry
                // access and on the client the local player's.
                return player().registryAccess();
            }

            @Override
            public PacketFlow flow() {
                // This is the direction fixed at registration, not read from Forge's context.
                return flow;
            }
        };
    }

    /**
     * Client-only. This is true when the connected server has the channel of this payload id.
     */
    @OnlyIn(Dist.CLIENT)
    public static boolean canServerReceive(Identifier id) {
        Channel<CustomPacketPayload> channel = CHANNELS.get(id);
        // The connection comes from Minecraft's current packet listener, so this needs an active
        // connection to a server.
        return channel != null && channel.isRemotePresent(Minecraft.getInstance().getConnection().getConnection());
    }

    /**
     * This is true when this player's client has the channel of this payload id.
     */
    public static boolean canPlayerReceive(ServerPlayer player, Identifier id) {
        Channel<CustomPacketPayload> channel = CHANNELS.get(id);
        return channel != null && channel.isRemotePresent(player.connection.getConnection());
    }
}
