// Stand-in for Forge (net.minecraftforge.registries.NewRegistryEvent): only what configapi calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Posted on each mod's bus group before registration; collects the registries mods create. */
public class NewRegistryEvent extends MutableEvent {
    private final List<Registry<?>> registries = new ArrayList<>();

    public static EventBus<NewRegistryEvent> getBus(BusGroup modBusGroup) {
        return EventBus.create(modBusGroup, NewRegistryEvent.class);
    }

    public <T> void register(Registry<T> registry) {
        registries.add(registry);
    }

    public List<Registry<?>> getRegistries() {
        return registries;
    }
}
