// Stand-in for Minecraft (net.minecraft.network.protocol.Packet): only what configapi calls.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
    void handle(T handler);
}
