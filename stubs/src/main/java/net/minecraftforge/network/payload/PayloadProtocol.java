// Stand-in for Forge (net.minecraftforge.network.payload.PayloadProtocol): only what configapi calls.
package net.minecraftforge.network.payload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Chooses the direction of the payloads added next. */
public interface PayloadProtocol<BUF extends FriendlyByteBuf, BASE extends CustomPacketPayload> {
    PayloadFlow<BUF, BASE> bidirectional();

    PayloadFlow<BUF, BASE> clientbound();

    PayloadFlow<BUF, BASE> serverbound();
}
