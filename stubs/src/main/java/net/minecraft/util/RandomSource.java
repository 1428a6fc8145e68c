// Stand-in for Minecraft (net.minecraft.util.RandomSource): only what configapi calls.
package net.minecraft.util;

public interface RandomSource {
}
