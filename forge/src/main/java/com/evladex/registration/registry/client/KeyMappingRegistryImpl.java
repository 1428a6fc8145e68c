/*
 * Buffers key mappings and registers each one, in insertion order, when Forge's key mapping event
 * reaches the listener added at class load.
 */
package com.evladex.registration.registry.client;

import com.evladex.hooks.EventBusGroupHooks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

/**
 * Holds key mappings until Forge fires RegisterKeyMappingsEvent.
 */
public final class KeyMappingRegistryImpl {

    static {
        // This runs before MAPPINGS is assigned; that works because the listener reads the list
        // only when the event fires.
        EventBusGroupHooks.ifAvailable("configapi", RegisterKeyMappingsEvent::getBus, bus -> bus.addListener(KeyMappingRegistryImpl::event));
    }

    public static void register(KeyMapping keyMapping) {
        MAPPINGS.add(keyMapping);
    }

    private static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    private static void event(RegisterKeyMappingsEvent event) {
        MAPPINGS.forEach(event::register);
    }
}
