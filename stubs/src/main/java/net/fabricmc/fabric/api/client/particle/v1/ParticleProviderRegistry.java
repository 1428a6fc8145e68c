// Stand-in for Fabric API (net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry): only what configapi calls.
package net.fabricmc.fabric.api.client.particle.v1;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/** Particles are only drawn, which the stand-in host does not do, so providers are accepted and not kept. */
@Environment(EnvType.CLIENT)
public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();

    private ParticleProviderRegistry() {
    }

    public static ParticleProviderRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleProvider<T> pending) {
    }

    @FunctionalInterface
    public interface PendingParticleProvider<T extends ParticleOptions> {
        ParticleProvider<T> create(FabricSpriteSet spriteSet);
    }
}
