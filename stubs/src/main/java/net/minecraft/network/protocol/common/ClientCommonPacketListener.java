// Stand-in for Minecraft (net.minecraft.network.protocol.common.ClientCommonPacketListener): only what configapi calls.
package net.minecraft.network.protocol.common;

import net.minecraft.network.PacketListener;

public interface ClientCommonPacketListener extends PacketListener {
    void handleCustomPayload(ClientboundCustomPayloadPacket packet);
}
