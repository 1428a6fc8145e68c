// Stand-in for Forge (net.minecraftforge.network.ChannelBuilder): only what configapi calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraftforge.network.payload.PayloadConnection;

/** Starts a channel: ChannelBuilder.named(id).payloadChannel().play().bidirectional().add(...).build(). */
public final class ChannelBuilder {
    private final Identifier name;

    private ChannelBuilder(Identifier name) {
        this.name = name;
    }

    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder(name);
    }

    public PayloadConnection<CustomPacketPayload> payloadChannel() {
        // Unlike Forge, this stub sets no protocol version, so no version check is made when a
        // connection is made.
        return new PayloadChannel(name).connection();
    }
}
