// Stand-in for Minecraft (net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket): only what configapi calls.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ClientboundCustomPayloadPacket(CustomPacketPayload payload) implements Packet<ClientCommonPacketListener> {
    @Override
    public void handle(ClientCommonPacketListener handler) {
        handler.handleCustomPayload(this);
    }
}
