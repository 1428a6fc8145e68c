package com.evladex.registration.registry;

import com.evladex.hooks.EventBusGroupHooks;
import com.mojang.serialization.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.listener.Priority;
import net.minecraftforge.registries.NewRegistryEvent;

/**
 * Registries built here are kept so they can be handed to Forge when it fires NewRegistryEvent;
 * building one alone does not register it.
 */
public final class RegistryBuilderImpl {

    /**
     * Every registry from create or createDefaulted, in creation order; nothing ever removes
     * entries.
     */
    private static final List<Registry<?>> CUSTOM_REGISTRIES = new ArrayList<>();

    static {
        // Listens at HIGHEST priority so these registries are added before listeners of lower
        // priority see the event.
        EventBusGroupHooks.ifAvailable("configapi", NewRegistryEvent::getBus, bus ->
                bus.addListener(Priority.HIGHEST, event -> {
                    for (var registry : CUSTOM_REGISTRIES) {
                        event.register(registry);
                    }
                }));
    }

    private RegistryBuilderImpl() {
    }

    public static <T> MappedRegistry<T> create(ResourceKey<Registry<T>> registryKey, boolean synced) {
        // Forge has no builder for a plain vanilla registry, so it is made here; synced is not
        // handed on.
        MappedRegistry<T> registry = new MappedRegistry<>(registryKey, Lifecycle.stable());

        CUSTOM_REGISTRIES.add(registry);
        return registry;
    }

    public static <T> DefaultedMappedRegistry<T> createDefaulted(ResourceKey<Registry<T>> registryKey, Identifier defaultId, boolean synced) {
        DefaultedMappedRegistry<T> registry = new DefaultedMappedRegistry<>(defaultId.toString(), registryKey, Lifecycle.stable(), false);

        CUSTOM_REGISTRIES.add(registry);
        return registry;
    }
}
