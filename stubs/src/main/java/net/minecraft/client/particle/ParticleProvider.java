// Stand-in for Minecraft (net.minecraft.client.particle.ParticleProvider): only what configapi calls.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

/** configapi only passes providers on; the stand-in never spawns particles. */
public interface ParticleProvider<T extends ParticleOptions> {
}
