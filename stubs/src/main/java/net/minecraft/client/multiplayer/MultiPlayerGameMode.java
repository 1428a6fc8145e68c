// Stand-in for Minecraft (net.minecraft.client.multiplayer.MultiPlayerGameMode): only what configapi calls.
package net.minecraft.client.multiplayer;

/** Target of configapi's MultiPlayerGameModeMixin; the stand-in host does not apply mixins. */
public class MultiPlayerGameMode {
}
