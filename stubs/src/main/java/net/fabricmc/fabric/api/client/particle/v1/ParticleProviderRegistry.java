// Stand-in for Fabric API (net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry): only what configapi calls.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/** Keeps one provider, or one pending provider, per particle type; particles are never drawn. */
@Environment(EnvType.CLIENT)
public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    private final Map<ParticleType<?>, Object> providers = new HashMap<>();

    private ParticleProviderRegistry() {
    }

    public static ParticleProviderRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleProvider<T> pending) {
        providers.put(type, pending);
    }

    /** The ParticleProvider or PendingParticleProvider registered for the type. */
    public Object get(ParticleType<?> type) {
        return providers.get(type);
    }

    @FunctionalInterface
    public interface PendingParticleProvider<T extends ParticleOptions> {
        ParticleProvider<T> create(FabricSpriteSet spriteSet);
    }
}
