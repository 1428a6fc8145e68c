// Stand-in for Minecraft (net.minecraft.network.PacketListener): only what configapi calls.
package net.minecraft.network;

// Receives the packets that arrive on a Connection.
public interface PacketListener {
}
