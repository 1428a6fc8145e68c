// Stand-in for Minecraft (net.minecraft.network.FriendlyByteBuf): only what configapi calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

// Wraps a netty buffer: every ByteBuf call goes to the wrapped source, and writes return this wrapper.
public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
