/*
 * Registers a model layer's definition with Fabric's entity model layer registry, only on the
 * client.
 */
package com.evladex.registration.registry.client;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * Client-only model layer registration for Fabric.
 */
@Environment(EnvType.CLIENT)
public final class LayerDefinitionRegistryImpl {
    private LayerDefinitionRegistryImpl() {
    }

    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        // The method reference wraps the supplier, so its get runs when Fabric asks for the
        // definition, not during this call.
        EntityModelLayerRegistry.registerModelLayer(location, definition::get);
    }
}
