// Stand-in for Fabric API (net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry): only what configapi calls.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** The codec of each payload type, one registry per phase and direction. */
public interface PayloadTypeRegistry<B extends ByteBuf> {
    <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec);

    static PayloadTypeRegistry<RegistryFriendlyByteBuf> clientboundPlay() {
        return PayloadTypeRegistryImpl.CLIENTBOUND_PLAY;
    }

    static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() {
        return PayloadTypeRegistryImpl.SERVERBOUND_PLAY;
    }

    static PayloadTypeRegistry<FriendlyByteBuf> clientboundConfiguration() {
        return PayloadTypeRegistryImpl.CLIENTBOUND_CONFIGURATION;
    }

    static PayloadTypeRegistry<FriendlyByteBuf> serverboundConfiguration() {
        return PayloadTypeRegistryImpl.SERVERBOUND_CONFIGURATION;
    }
}
