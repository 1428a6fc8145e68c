// Stand-in for NeoForge (net.neoforged.neoforge.network.registration.NetworkRegistry): only what configapi calls.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import org.jetbrains.annotations.Nullable;

/**
 * The payload types registered through PayloadRegistrar, per direction, and their handlers. In the
 * stand-in both sides share one JVM, so a payload sent to a client is handed straight to its handler;
 * one from a client reaches it through its codec.
 */
public class NetworkRegistry {
    private static final Map<PacketFlow, Map<CustomPacketPayload.Type<?>, Registration<?>>> REGISTRATIONS = new HashMap<>();

    private NetworkRegistry() {
    }

    static <T extends CustomPacketPayload> void register(PacketFlow flow, CustomPacketPayload.Type<T> type, String version,
                                                         StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        Map<CustomPacketPayload.Type<?>, Registration<?>> byType = REGISTRATIONS.computeIfAbsent(flow, f -> new HashMap<>());
        if (byType.putIfAbsent(type, new Registration<>(version, codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type + " is already registered for " + flow);
        }
    }

    /** Hands the payload to the handler registered for its type in the context's direction. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void handle(T payload, IPayloadContext context) {
        Map<CustomPacketPayload.Type<?>, Registration<?>> byType = REGISTRATIONS.getOrDefault(context.flow(), Map.of());
        Registration<T> registration = (Registration<T>) byType.get(payload.type());
        if (registration == null) {
            throw new UnsupportedOperationException("Payload " + payload.type() + " is not registered for " + context.flow());
        }
        registration.handler().handle(payload, context);
    }

    /** The client's packet listener hands each custom payload from the server here, for the client player. */
    public static void handleModdedPayload(ClientboundCustomPayloadPacket packet) {
        handle(packet.payload(), new ClientContext(Minecraft.getInstance().player));
    }

    /** The server's packet listener hands each custom payload from a client here, decoded with its codec, for the sending player. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void handleModdedPayload(ServerGamePacketListenerImpl listener, ServerboundCustomPayloadPacket packet) {
        CustomPacketPayload payload = packet.payload();
        Registration<?> registration = REGISTRATIONS.getOrDefault(PacketFlow.SERVERBOUND, Map.of()).get(payload.type());
        if (registration != null) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), listener.getPlayer().registryAccess());
            try {
                ((StreamCodec) registration.codec()).encode(buf, payload);
                payload = registration.codec().decode(buf);
            } finally {
                buf.release();
            }
        }
        handle(payload, new ServerContext(listener.getPlayer()));
    }

    /**
     * Whether the other end of the connection takes the payload id: in the same JVM it has the types registered here
     * in the direction this end sends, all of the play phase.
     */
    public static boolean hasChannel(Connection connection, @Nullable ConnectionProtocol protocol, Identifier payloadId) {
        PacketFlow sent = connection.getReceiving() == PacketFlow.SERVERBOUND ? PacketFlow.CLIENTBOUND : PacketFlow.SERVERBOUND;
        return (protocol == null || protocol == ConnectionProtocol.PLAY)
                && REGISTRATIONS.getOrDefault(sent, Map.of()).keySet().stream().anyMatch(type -> type.id().equals(payloadId));
    }

    private record ServerContext(ServerPlayer player) implements IPayloadContext {
        @Override
        public PacketFlow flow() {
            return PacketFlow.SERVERBOUND;
        }

        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            return CompletableFuture.runAsync(task, player.getServer());
        }

        @Override
        public void disconnect(Component reason) {
            System.err.println("[NeoForge] " + player + " disconnected: " + reason);
        }
    }

    private record ClientContext(Player player) implements IPayloadContext {
        @Override
        public PacketFlow flow() {
            return PacketFlow.CLIENTBOUND;
        }

        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            return CompletableFuture.runAsync(task, Minecraft.getInstance());
        }

        @Override
        public void disconnect(Component reason) {
            System.err.println("[NeoForge] disconnected from the server: " + reason);
        }
    }

    private record Registration<T extends CustomPacketPayload>(String version, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                               IPayloadHandler<T> handler) {
    }
}
