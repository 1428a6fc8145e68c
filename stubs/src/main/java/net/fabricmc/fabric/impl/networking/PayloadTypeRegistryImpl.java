// Stand-in for Fabric API (net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl): only what configapi calls.
package net.fabricmc.fabric.impl.networking;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Keeps one codec per payload id for each of the four directions; register returns nothing here,
 * unlike Fabric API, which returns the payload type paired with its codec.
 */
public final class PayloadTypeRegistryImpl<B extends ByteBuf> implements PayloadTypeRegistry<B> {
    public static final PayloadTypeRegistryImpl<RegistryFriendlyByteBuf> CLIENTBOUND_PLAY = new PayloadTypeRegistryImpl<>("clientbound play");
    public static final PayloadTypeRegistryImpl<RegistryFriendlyByteBuf> SERVERBOUND_PLAY = new PayloadTypeRegistryImpl<>("serverbound play");
    public static final PayloadTypeRegistryImpl<FriendlyByteBuf> CLIENTBOUND_CONFIGURATION = new PayloadTypeRegistryImpl<>("clientbound configuration");
    public static final PayloadTypeRegistryImpl<FriendlyByteBuf> SERVERBOUND_CONFIGURATION = new PayloadTypeRegistryImpl<>("serverbound configuration");

    private final String name;
    private final Map<Identifier, StreamCodec<? super B, ? extends CustomPacketPayload>> codecs = new ConcurrentHashMap<>();

    private PayloadTypeRegistryImpl(String name) {
        this.name = name;
    }

    @Override
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (codecs.putIfAbsent(type.id(), codec) != null) {
            throw new IllegalArgumentException("Packet type " + type.id() + " is already registered for " + name);
        }
    }

    /**
     * The payload as the other side reads it: encoded into buf with its registered codec, then decoded back.
     * A type without a codec here passes through unchanged. The buffer is released either way.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CustomPacketPayload transfer(CustomPacketPayload payload, B buf) {
        try {
            StreamCodec<? super B, ? extends CustomPacketPayload> codec = codecs.get(payload.type().id());
            if (codec == null) {
                return payload;
            }
            ((StreamCodec) codec).encode(buf, payload);
            return codec.decode(buf);
        } finally {
            buf.release();
        }
    }
}
