/*
 * Builds a new registry and registers it in one step through Fabric's registry builder, in a plain
 * or a defaulted form. Either form is marked SYNCED only when asked.
 */
package com.evladex.registration.registry;

import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.fabricmc.fabric.api.event.registry.RegistryAttribute;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Fabric implementation for creating and registering new registries.
 */
public final class RegistryBuilderImpl {
    private RegistryBuilderImpl() {
    }

    public static <T> MappedRegistry<T> create(ResourceKey<Registry<T>> registryKey, boolean synced) {
        // SYNCED makes Fabric send this registry's contents to clients on join; without it the
        // registry is only local.
        if (synced) {
            return FabricRegistryBuilder.create(registryKey)
                    .attribute(RegistryAttribute.SYNCED)
                    .buildAndRegister();
        }
        return FabricRegistryBuilder.create(registryKey).buildAndRegister();
    }

    /**
     * The defaulted form takes defaultId, the id of the entry the registry falls back to for a key
     * it does not hold.
     */
    public static <T> DefaultedMappedRegistry<T> createDefaulted(ResourceKey<Registry<T>> registryKey, Identifier defaultId, boolean synced) {
        // As in create, SYNCED has to be set on the builder before buildAndRegister, the single
        // call that both builds and registers.
        if (synced) {
            return FabricRegistryBuilder.createDefaulted(registryKey, defaultId)
                    .attribute(RegistryAttribute.SYNCED)
                    .buildAndRegister();
        }
        return FabricRegistryBuilder.createDefaulted(registryKey, defaultId)
                .buildAndRegister();
    }
}
