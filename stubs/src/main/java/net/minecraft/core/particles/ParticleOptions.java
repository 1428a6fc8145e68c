// Stand-in for Minecraft (net.minecraft.core.particles.ParticleOptions): only what configapi calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
