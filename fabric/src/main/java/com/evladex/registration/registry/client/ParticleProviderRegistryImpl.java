/*
 * Registers client particle providers with Fabric's particle registry. A caller either passes a
 * ready provider or a factory, and the factory is handed the particle's sprites as a vanilla
 * SpriteSet.
 */
package com.evladex.registration.registry.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

/**
 * Client-only particle provider registration for Fabric.
 */
@Environment(EnvType.CLIENT)
public final class ParticleProviderRegistryImpl {
    private ParticleProviderRegistryImpl() {}

    public static <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        // The provider goes to Fabric as it is, with no wrapping.
        net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry.getInstance().register(type, provider);
    }

    /**
     * The factory is not called here. Fabric calls the lambda later with its own sprite provider,
     * and only then is factory.create run.
     */
    public static <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleProviderRegistry.ParticleFactory<T> factory) {
        // Wraps Fabric's sprite provider in a vanilla SpriteSet so the factory sees only vanilla
        // types; each method forwards unchanged.
        net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry.getInstance().register(type, provider -> factory.create(new SpriteSet() {
            // The sprite for a given age and lifetime is chosen by Fabric's provider, not by this
            // wrapper.
            @Override
            public @NotNull TextureAtlasSprite get(int age, int lifetime) {
                return provider.get(age, lifetime);
            }

            // The random source is passed straight through, so the pick depends on the caller's
            // randomness.
            @Override
            public @NotNull TextureAtlasSprite get(@NonNull RandomSource random) {
                return provider.get(random);
            }

            // Returns whatever Fabric's provider treats as its first sprite.
            @Override
            public @NonNull TextureAtlasSprite first() {
                return provider.first();
            }
        }));
    }
}
