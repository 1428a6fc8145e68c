// Stand-in for Minecraft (net.minecraft.client.sounds.SoundManager): only what configapi calls.
package net.minecraft.client.sounds;

/** The stand-in plays no sound. */
public class SoundManager {
}
