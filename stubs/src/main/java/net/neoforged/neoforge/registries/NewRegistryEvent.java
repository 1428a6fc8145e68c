// Stand-in for NeoForge (net.neoforged.neoforge.registries.NewRegistryEvent): only what configapi calls.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus before registration; collects the registries mods create. */
public class NewRegistryEvent extends Event implements IModBusEvent {
    private final List<Registry<?>> registries = new ArrayList<>();

    public <T> void register(Registry<T> registry) {
        registries.add(registry);
    }

    public List<Registry<?>> getRegistries() {
        return registries;
    }
}
