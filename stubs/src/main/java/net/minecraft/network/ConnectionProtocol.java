// Stand-in for Minecraft (net.minecraft.network.ConnectionProtocol): only what configapi calls.
package net.minecraft.network;

public enum ConnectionProtocol {
    HANDSHAKING,
    PLAY,
    STATUS,
    LOGIN,
    CONFIGURATION
}
