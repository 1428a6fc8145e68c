// Stand-in for Forge (net.minecraftforge.client.event.RegisterKeyMappingsEvent): only what configapi calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Posted on each mod's bus group on the client to add key mappings to the options. */
public class RegisterKeyMappingsEvent extends MutableEvent {
    private final List<KeyMapping> keyMappings = new ArrayList<>();

    public static EventBus<RegisterKeyMappingsEvent> getBus(BusGroup modBusGroup) {
        return EventBus.create(modBusGroup, RegisterKeyMappingsEvent.class);
    }

    public void register(KeyMapping keyMapping) {
        keyMappings.add(keyMapping);
    }

    public List<KeyMapping> getKeyMappings() {
        return keyMappings;
    }
}
