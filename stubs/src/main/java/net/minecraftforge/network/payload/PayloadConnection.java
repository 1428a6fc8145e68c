// Stand-in for Forge (net.minecraftforge.network.payload.PayloadConnection): only what configapi calls.
package net.minecraftforge.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface PayloadConnection<BASE extends CustomPacketPayload> {
    /** Payloads sent during play. */
    PayloadProtocol<RegistryFriendlyByteBuf, BASE> play();
}
