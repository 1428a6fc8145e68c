// Stand-in for NeoForge (net.neoforged.neoforge.network.registration.NetworkRegistry): only what configapi calls.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * The payload types registered through PayloadRegistrar, per direction, and their handlers. In the
 * stand-in both sides share one JVM, so a sent payload object is handed straight to its handler.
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
