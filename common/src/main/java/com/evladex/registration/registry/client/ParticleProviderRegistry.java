/*
 * Two registration paths exist: register takes a finished provider, while registerSpriteSet takes
 * a ParticleFactory that turns a SpriteSet into the provider; both forward their arguments
 * unchanged to PlatformHelper.callPlatformMethod.
 */
package com.evladex.registration.registry.client;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.PlatformHelper;
import com.evladex.platform.annotation.Environment;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/**
 * Client-only entry point for particle providers, forwarded to the platform implementation.
 */
@Environment(EnvironmentType.CLIENT)
public final class ParticleProviderRegistry {

    private ParticleProviderRegistry(){
    }

    /**
     * Use when the provider needs no sprite set; the shared T ties the provider to the same
     * options type as the particle type.
     */
    public static <T extends ParticleOptions> void register(ParticleType<T> particleType, ParticleProvider<T> spriteProvider) {
        PlatformHelper.callPlatformMethod(particleType, spriteProvider);
    }

    public static <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> particleType, ParticleFactory<T> pendingProvider) {
        PlatformHelper.callPlatformMethod(particleType, pendingProvider);
    }

    /**
     * Being a functional interface, it accepts a lambda or a constructor reference that takes a
     * SpriteSet, such as a provider class's ::new.
     */
    @FunctionalInterface
    public interface ParticleFactory<T extends ParticleOptions> {

        ParticleProvider<T> create(SpriteSet spriteSet);
    }
}
