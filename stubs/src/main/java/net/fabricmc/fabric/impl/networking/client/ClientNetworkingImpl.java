// Stand-in for Fabric API (net.fabricmc.fabric.impl.networking.client.ClientNetworkingImpl): only what configapi calls.
package net.fabricmc.fabric.impl.networking.client;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** The client end of the in-JVM connection: the global receivers, and delivery of what the server sends. */
public final class ClientNetworkingImpl {
    private static final Map<Identifier, ClientPlayNetworking.PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ClientNetworkingImpl() {
    }

    public static boolean registerGlobalReceiver(Identifier id, ClientPlayNetworking.PlayPayloadHandler<?> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static Set<Identifier> getGlobalReceivers() {
        return Set.copyOf(RECEIVERS.keySet());
    }

    /** Hands a payload that arrived from the server to the receiver of its type; one without a receiver is dropped. */
    @SuppressWarnings("unchecked")
    public static void receive(CustomPacketPayload payload) {
        ClientPlayNetworking.PlayPayloadHandler<CustomPacketPayload> handler =
                (ClientPlayNetworking.PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type().id());
        if (handler != null) {
            Minecraft client = Minecraft.getInstance();
            handler.receive(payload, new Context(client, client.player));
        }
    }

    private record Context(Minecraft client, LocalPlayer player) implements ClientPlayNetworking.Context {
    }
}
