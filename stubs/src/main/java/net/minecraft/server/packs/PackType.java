// Stand-in for Minecraft (net.minecraft.server.packs.PackType): only what configapi calls.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES,
    SERVER_DATA
}
