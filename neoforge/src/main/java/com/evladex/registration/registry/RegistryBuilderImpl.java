/*
 * Creates registries through NeoForge's RegistryBuilder and keeps each one in a static list so
 * they can be handed to NeoForge when NewRegistryEvent fires. create and createDefaulted both pass
 * the caller's sync flag through, cast the built registry to the vanilla class, and append it to
 * CUSTOM_REGISTRIES. The listener is attached when the class is first initialized and reads the
 * list only when the event is posted, so a registry created after that point is not handed over by
 * it.
 */
package com.evladex.registration.registry;

import com.evladex.hooks.EventBusHooks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.registries.NewRegistryEvent;

public final class RegistryBuilderImpl {

    /**
     * Only grows: duplicates are kept and nothing removes a registry once created.
     */
    private static final List<Registry<?>> CUSTOM_REGISTRIES = new ArrayList<>();

    static {
        // HIGHEST priority runs this listener ahead of lower-priority NewRegistryEvent listeners
        // on the same bus.
        EventBusHooks.ifAvailable("configapi", bus ->
                bus.addListener(EventPriority.HIGHEST, (NewRegistryEvent event) -> {
                    for (var registry : CUSTOM_REGISTRIES) {
                        event.register(registry);
                    }
                }));
    }

    private RegistryBuilderImpl() {
    }

    public static <T> MappedRegistry<T> create(ResourceKey<Registry<T>> registryKey, boolean synced) {
        // No default key is set here, unlike createDefaulted; the flag goes straight to sync.
        MappedRegistry<T> registry = (MappedRegistry<T>) new net.neoforged.neoforge.registries.RegistryBuilder<>(registryKey).sync(synced).create();

        CUSTOM_REGISTRIES.add(registry);
        return registry;
    }

    public static <T> DefaultedMappedRegistry<T> createDefaulted(ResourceKey<Registry<T>> registryKey, Identifier defaultId, boolean synced) {
        // Differs from create only by defaultKey(defaultId) and the narrower cast to
        // DefaultedMappedRegistry.
        DefaultedMappedRegistry<T> registry = (DefaultedMappedRegistry<T>) new net.neoforged.neoforge.registries.RegistryBuilder<>(registryKey).defaultKey(defaultId).sync(synced).create();

        CUSTOM_REGISTRIES.add(registry);
        return registry;
    }
}
