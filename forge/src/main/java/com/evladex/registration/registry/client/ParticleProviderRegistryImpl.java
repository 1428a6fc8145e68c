/*
 * Queues two kinds of particle registration per particle type: ready providers, and factories that
 * need a sprite set. When the event fires on the configapi bus, every provider is registered
 * through registerSpecial. Each factory is then registered through registerSpriteSet, behind a
 * wrapper around the sprite set Forge supplies. Calls to register and registerSpriteSet have to
 * come before that event, since nothing hands over entries added later.
 */
package com.evladex.registration.registry.client;

import com.evladex.hooks.EventBusGroupHooks;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

/**
 * Holds particle providers and sprite-set factories until RegisterParticleProvidersEvent fires.
 */
public final class ParticleProviderRegistryImpl {

    private ParticleProviderRegistryImpl() {
    }

    /**
     * One provider per particle type; registering a type again replaces the earlier provider.
     */
    private static final Map<ParticleType<?>, ParticleProvider<?>> PARTICLE_PROVIDERS = new HashMap<>();
    /**
     * Factories are keyed the same way, so a later factory for a type replaces an earlier one, and
     * a type may appear in both maps.
     */
    private static final Map<ParticleType<?>, ParticleProviderRegistry.ParticleFactory<?>> PARTICLE_FACTORIES = new HashMap<>();

    static {
        EventBusGroupHooks.ifAvailable("configapi", RegisterParticleProvidersEvent::getBus, bus ->
                bus.addListener(event -> {
                    for (var entry : PARTICLE_PROVIDERS.entrySet()) {
                        // Raw types let the wildcard entries be passed to the generic event
                        // methods.
                        ParticleType type = entry.getKey();
                        ParticleProvider provider = entry.getValue();
                        // registerSpecial takes the provider as it is, with no sprite set
                        // involved.
                        event.registerSpecial(type, provider);
                    }

                    // Factories run after all providers are registered.
                    for (var entry : PARTICLE_FACTORIES.entrySet()) {
                        ParticleType type = entry.getKey();
                        ParticleProviderRegistry.ParticleFactory factory = entry.getValue();
                        // The given sprite set is wrapped in a new SpriteSet that passes each call
                        // straight through before reaching the factory.
                        event.registerSpriteSet(type, spriteSet -> factory.create(new SpriteSet() {
                            @Override
                            public @NotNull TextureAtlasSprite get(int age, int lifetime) {
                                return spriteSet.get(age, lifetime);
                            }

                            @Override
                            public @NotNull TextureAtlasSprite get(@NotNull RandomSource randomSource) {
                                return spriteSet.get(randomSource);
                            }

                            @Override
                            public @NonNull TextureAtlasSprite first() {
                                // first also delegates to the wrapped sprite set.
                                return spriteSet.first();
                            }
                        }));
                    }
                }));
    }

    /**
     * The provider is only stored here. It reaches Forge through registerSpecial when the event
     * fires, and a repeated type keeps the latest provider.
     */
    public static <T extends ParticleOptions> void register(ParticleType<T> particleType, ParticleProvider<T> spriteProvider) {
        PARTICLE_PROVIDERS.put(particleType, spriteProvider);
    }

    /**
     * The factory is only stored here and is not called until Forge invokes the sprite set
     * callback.
     */
    public static <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> particleType, ParticleProviderRegistry.ParticleFactory<T> pendingProvider) {
        PARTICLE_FACTORIES.put(particleType, pendingProvider);
    }

}
