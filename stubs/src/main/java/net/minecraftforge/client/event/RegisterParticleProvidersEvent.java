// Stand-in for Forge (net.minecraftforge.client.event.RegisterParticleProvidersEvent): only what configapi calls.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Posted on each mod's bus group on the client; one provider (or sprite-set factory) per particle type. */
public class RegisterParticleProvidersEvent extends MutableEvent {
    /**
     * Both maps only keep the registrations inside this event, while Forge hands each one straight
     * to the particle engine.
     */
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ParticleType<?>, ParticleEngine.SpriteParticleRegistration<?>> spriteSets = new HashMap<>();

    public static EventBus<RegisterParticleProvidersEvent> getBus(BusGroup modBusGroup) {
        return EventBus.create(modBusGroup, RegisterParticleProvidersEvent.class);
    }

    public <T extends ParticleOptions> void registerSpecial(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        spriteSets.put(type, registration);
    }

    public ParticleProvider<?> getProvider(ParticleType<?> type) {
        return providers.get(type);
    }

    public ParticleEngine.SpriteParticleRegistration<?> getSpriteSet(ParticleType<?> type) {
        return spriteSets.get(type);
    }
}
