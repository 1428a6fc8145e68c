// Stand-in for Fabric API (net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking): only what configapi calls.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Client side of the configuration phase; the client's configuration packet listener hands each payload to receive. */
@Environment(EnvType.CLIENT)
public final class ClientConfigurationNetworking {
    private static final Map<Identifier, ConfigurationPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ClientConfigurationNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, ConfigurationPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /**
     * Stand-in hook (Fabric API's configuration packet listener mixin): decodes a payload from the server with its
     * clientbound configuration codec and gives it to the receiver of its type; false without one.
     */
    @SuppressWarnings("unchecked")
    public static boolean receive(CustomPacketPayload payload) {
        ConfigurationPayloadHandler<CustomPacketPayload> handler = (ConfigurationPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type().id());
        if (handler == null) {
            return false;
        }
        handler.receive(PayloadTypeRegistryImpl.CLIENTBOUND_CONFIGURATION.transfer(payload, new FriendlyByteBuf(Unpooled.buffer())), new ConfigurationContext(Minecraft.getInstance()));
        return true;
    }

    @FunctionalInterface
    public interface ConfigurationPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        Minecraft client();
    }

    private record ConfigurationContext(Minecraft client) implements Context {
    }
}
