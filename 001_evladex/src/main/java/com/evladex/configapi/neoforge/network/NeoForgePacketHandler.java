/*
 * Carries config sync bytes as a custom payload under the "configapi:sync" id. On receipt the
 * buffer is passed to ConfigNetwork.handleConfigSync through the context's work handler, and a
 * failure there disconnects with the exception message.
 */
package com.evladex.configapi.neoforge.network;

import com.evladex.configapi.config.ConfigNetwork;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

import org.jetbrains.annotations.NotNull;

public class NeoForgePacketHandler {

    public static final NeoForgePacketHandler INSTANCE = new NeoForgePacketHandler();

    public record ConfigSyncPacket(FriendlyByteBuf data) implements CustomPacketPayload {
        public static final ResourceLocation ID = new ResourceLocation("configapi", "sync");

        /**
         * Copies the wrapped buffer's readable bytes into the outgoing buffer, which also moves
         * the wrapped buffer's reader index.
         */
        public void write(FriendlyByteBuf buf) {
            buf.writeBytes(data());
        }

        @Override
        public @NotNull ResourceLocation id() {
            return ID;
        }
    }

    public void handleData(ConfigSyncPacket packet, PlayPayloadContext context) {
        // Keep the buffer alive until the queued work has read it
        packet.data().retain();

        // The buffer is read only inside the queued task, not in the calling method.
        context.workHandler().submitAsync(() -> ConfigNetwork.handleConfigSync(packet.data()))
            .exceptionally(e -> {
                context.packetHandler().disconnect(Component.literal("Failed ConfigSync: " + e.getMessage()));
                // Returning null completes the handling future normally once the disconnect is
                // requested.
                return null;
            });
    }
}
