/*
 * Queues a layer definition supplier for each model layer location and hands every pair to Forge
 * when the registration event fires. The listener is added once, when the class initializes.
 * Entries added after the event has fired are not seen.
 */
package com.evladex.registration.registry.client;

import com.evladex.hooks.EventBusGroupHooks;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.client.event.EntityRenderersEvent;

/**
 * Holds layer definitions until EntityRenderersEvent.RegisterLayerDefinitions fires.
 */
public final class LayerDefinitionRegistryImpl {

    private LayerDefinitionRegistryImpl() {
    }

    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

    static {
        // The listener is added only if the configapi bus is available, and it passes each
        // supplier on without calling it.
        EventBusGroupHooks.ifAvailable("configapi", EntityRenderersEvent.RegisterLayerDefinitions::getBus, bus -> bus.addListener(event -> LAYERS.forEach(event::registerLayerDefinition)));
    }

    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        // Registering the same location again replaces the earlier supplier.
        LAYERS.put(location, definition);
    }
}
