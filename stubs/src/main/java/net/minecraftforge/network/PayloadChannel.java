// Stand-in for Forge (net.minecraftforge.network.PayloadChannel): only what configapi calls.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.payload.PayloadConnection;
import net.minecraftforge.network.payload.PayloadFlow;

/**
 * A channel of CustomPacketPayloads. Client and server share one JVM here: a payload for a player goes as the same
 * object over the player's connection, whose client end hands it to handleClientbound; one for the server goes over the
 * client's connection, whose server end hands it to handleServerbound with its player.
 */
public class PayloadChannel extends Channel<CustomPacketPayload> {
    private static final Map<Identifier, PayloadChannel> BY_PAYLOAD = new ConcurrentHashMap<>();

    private final Identifier name;
    private final Map<Identifier, Handler> handlers = new ConcurrentHashMap<>();

    PayloadChannel(Identifier name) {
        this.name = name;
    }

    PayloadConnection<CustomPacketPayload> connection() {
        return () -> new Flow(true, true);
    }

    @Override
    public void send(CustomPacketPayload msg, PacketDistributor.PacketTarget target) {
        Identifier id = msg.type().id();
        Handler handler = handlers.get(id);
        if (handler == null) {
            throw new IllegalArgumentException("Channel " + name + " has no handler for payload " + id);
        }
        if (target.toClient() ? !handler.toClient() : !handler.toServer()) {
            throw new IllegalStateException("Payload " + id + " may not be sent " + (target.toClient() ? "to a client" : "to the server"));
        }
        if (target.player() != null) {
            target.player().connection.send(new ClientboundCustomPayloadPacket(msg));
            return;
        }
        Minecraft.getInstance().getConnection().send(new ServerboundCustomPayloadPacket(msg));
    }

    /** In the same JVM the other end has the handlers added here: present if one takes what this end sends. */
    @Override
    public boolean isRemotePresent(Connection connection) {
        boolean toClient = connection.getReceiving() == PacketFlow.SERVERBOUND;
        return handlers.values().stream().anyMatch(handler -> toClient ? handler.toClient() : handler.toServer());
    }

    /** Stand-in hook: the client's end of a connection hands each custom payload from the server here. */
    public static void handleClientbound(ClientboundCustomPayloadPacket packet) {
        Identifier id = packet.payload().type().id();
        PayloadChannel channel = BY_PAYLOAD.get(id);
        if (channel == null) {
            throw new IllegalArgumentException("No channel carries payload " + id);
        }
        channel.handlers.get(id).action().accept(packet.payload(), new CustomPayloadEvent.Context(true, null));
    }

    /**
     * Stand-in hook: the server's end of a connection hands each custom payload from the client here. One a channel
     * carries goes, decoded with its codec, to the handler with the sender; for another this returns false.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean handleServerbound(ServerboundCustomPayloadPacket packet, ServerPlayer sender) {
        PayloadChannel channel = BY_PAYLOAD.get(packet.payload().type().id());
        if (channel == null) {
            return false;
        }
        Handler handler = channel.handlers.get(packet.payload().type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), sender.registryAccess());
        try {
            ((StreamCodec) handler.codec()).encode(buf, packet.payload());
            handler.action().accept(handler.codec().decode(buf), new CustomPayloadEvent.Context(false, sender));
        } finally {
            buf.release();
        }
        return true;
    }

    private record Handler(boolean toClient, boolean toServer, StreamCodec<RegistryFriendlyByteBuf, ? extends CustomPacketPayload> codec,
                           BiConsumer<CustomPacketPayload, CustomPayloadEvent.Context> action) {
    }

    private final class Flow implements PayloadFlow<RegistryFriendlyByteBuf, CustomPacketPayload> {
        private final boolean toClient;
        private final boolean toServer;

        Flow(boolean toClient, boolean toServer) {
            this.toClient = toClient;
            this.toServer = toServer;
        }

        @Override
        public PayloadFlow<RegistryFriendlyByteBuf, CustomPacketPayload> bidirectional() {
            return new Flow(true, true);
        }

        @Override
        public PayloadFlow<RegistryFriendlyByteBuf, CustomPacketPayload> clientbound() {
            return new Flow(true, false);
        }

        @Override
        public PayloadFlow<RegistryFriendlyByteBuf, CustomPacketPayload> serverbound() {
            return new Flow(false, true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <MSG extends CustomPacketPayload> PayloadFlow<RegistryFriendlyByteBuf, CustomPacketPayload> add(
                CustomPacketPayload.Type<MSG> type, StreamCodec<RegistryFriendlyByteBuf, MSG> codec, BiConsumer<MSG, CustomPayloadEvent.Context> handler) {
            handlers.put(type.id(), new Handler(toClient, toServer, codec, (msg, context) -> handler.accept((MSG) msg, context)));
            BY_PAYLOAD.put(type.id(), PayloadChannel.this);
            return this;
        }

        @Override
        public PayloadChannel build() {
            return PayloadChannel.this;
        }
    }
}
