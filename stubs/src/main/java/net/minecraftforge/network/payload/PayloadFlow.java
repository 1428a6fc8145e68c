// Stand-in for Forge (net.minecraftforge.network.payload.PayloadFlow): only what configapi calls.
package net.minecraftforge.network.payload;

import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.PayloadChannel;

public interface PayloadFlow<BUF extends FriendlyByteBuf, BASE extends CustomPacketPayload> extends PayloadProtocol<BUF, BASE> {
    /** Adds a payload type in this flow's direction; the handler is called when such a payload arrives. */
    <MSG extends BASE> PayloadFlow<BUF, BASE> add(CustomPacketPayload.Type<MSG> type, StreamCodec<BUF, MSG> codec, BiConsumer<MSG, CustomPayloadEvent.Context> handler);

    /** Like add, but the handler runs as work enqueued on the game thread and the packet is marked handled. */
    default <MSG extends BASE> PayloadFlow<BUF, BASE> addMain(CustomPacketPayload.Type<MSG> type, StreamCodec<BUF, MSG> codec, BiConsumer<MSG, CustomPayloadEvent.Context> handler) {
        return add(type, codec, (msg, context) -> {
            context.enqueueWork(() -> handler.accept(msg, context));
            context.setPacketHandled(true);
        });
    }

    /** Ends the chain and returns the channel. */
    PayloadChannel build();
}
