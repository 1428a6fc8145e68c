// Stand-in for Forge (net.minecraftforge.network.PayloadChannel): only what configapi calls.
package net.minecraftforge.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.payload.PayloadConnection;
import net.minecraftforge.network.payload.PayloadFlow;

/**
 * A channel of CustomPacketPayloads. Client and server share one JVM here: a payload for a player goes as the same
 * object over the player's connection, whose client end hands it to handleClientbound; one for the server is handed
 * straight to the handler added for its type id.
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
        // Nothing here knows which server player a client send comes from, so the sender stays null.
        handler.action().accept(msg, new CustomPayloadEvent.Context(target.toClient(), null));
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

    private record Handler(boolean toClient, boolean toServer, BiConsumer<CustomPacketPayload, CustomPayloadEvent.Context> action) {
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
            handlers.put(type.id(), new Handler(toClient, toServer, (msg, context) -> handler.accept((MSG) msg, context)));
            BY_PAYLOAD.put(type.id(), PayloadChannel.this);
            return this;
        }

        @Override
        public PayloadChannel build() {
            return PayloadChannel.this;
        }
    }
}
