// Stand-in for Fabric API (net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking): only what configapi calls.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.fabricmc.fabric.impl.networking.client.ClientNetworkingImpl;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server side of the play phase. The client is in the same JVM: send hands the payload to the client's receiver, and
 * the server's packet listener hands each payload from the client to receive.
 */
public final class ServerPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static Set<Identifier> getGlobalReceivers() {
        return Set.copyOf(RECEIVERS.keySet());
    }

    public static boolean canSend(ServerPlayer player, Identifier id) {
        return ClientNetworkingImpl.getGlobalReceivers().contains(id);
    }

    /** Encodes the payload with its clientbound play codec, decodes it back and gives it to the client's receiver. */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
        ClientNetworkingImpl.receive(PayloadTypeRegistryImpl.CLIENTBOUND_PLAY.transfer(payload, buf));
    }

    /**
     * Stand-in hook (Fabric API's packet listener mixin): decodes a payload from the player's client with its
     * serverbound play codec and gives it to the receiver of its type; false, and left to the game, without one.
     */
    @SuppressWarnings("unchecked")
    public static boolean receive(ServerPlayer player, CustomPacketPayload payload) {
        PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type().id());
        if (handler == null) {
            return false;
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
        handler.receive(PayloadTypeRegistryImpl.SERVERBOUND_PLAY.transfer(payload, buf), new PlayContext(player.getServer(), player));
        return true;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        ServerPlayer player();
    }

    private record PlayContext(MinecraftServer server, ServerPlayer player) implements Context {
    }
}
