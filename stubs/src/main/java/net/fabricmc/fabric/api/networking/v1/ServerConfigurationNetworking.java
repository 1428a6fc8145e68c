// Stand-in for Fabric API (net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking): only what configapi calls.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;

/** Server side of the configuration phase; the server's configuration packet listener hands each payload to receive. */
public final class ServerConfigurationNetworking {
    private static final Map<Identifier, ConfigurationPacketHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerConfigurationNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, ConfigurationPacketHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /**
     * Stand-in hook (Fabric API's configuration packet listener mixin): decodes a payload from a configuring client
     * with its serverbound configuration codec and gives it to the receiver of its type; false without one.
     */
    @SuppressWarnings("unchecked")
    public static boolean receive(MinecraftServer server, CustomPacketPayload payload) {
        ConfigurationPacketHandler<CustomPacketPayload> handler = (ConfigurationPacketHandler<CustomPacketPayload>) RECEIVERS.get(payload.type().id());
        if (handler == null) {
            return false;
        }
        handler.receive(PayloadTypeRegistryImpl.SERVERBOUND_CONFIGURATION.transfer(payload, new FriendlyByteBuf(Unpooled.buffer())), new ConfigurationContext(server));
        return true;
    }

    @FunctionalInterface
    public interface ConfigurationPacketHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();
    }

    private record ConfigurationContext(MinecraftServer server) implements Context {
    }
}
