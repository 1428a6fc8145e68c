// Stand-in for Minecraft (net.minecraft.network.protocol.PacketFlow): only what configapi calls.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND
}
