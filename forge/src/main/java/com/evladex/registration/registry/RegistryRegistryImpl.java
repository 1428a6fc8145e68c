/*
 * Each registerDataPack call appends one definition. The listener is added once when the class
 * loads and passes the definitions on in order, so a definition added after the event has fired is
 * never seen.
 */
package com.evladex.registration.registry;

import com.evladex.hooks.EventBusGroupHooks;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.DataPackRegistryEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Collects data-pack registry definitions and hands them to Forge when it fires
 * DataPackRegistryEvent.NewRegistry.
 */
public final class RegistryRegistryImpl {

    private RegistryRegistryImpl() {
    }

    private static final List<DataEntry<?>> ENTRIES = new ArrayList<>();

    static {
        EventBusGroupHooks.ifAvailable("configapi", DataPackRegistryEvent.NewRegistry::getBus, bus -> bus.addListener(event -> {
            for (var entry : ENTRIES) {
                // Each entry was built with a single type for its key and codecs, so viewing it as
                // Object keeps all three matching in one call; a null network codec is passed on
                // as it is.
                var castedEntry = (DataEntry<Object>) entry;

                event.dataPackRegistry(castedEntry.registryKey(), castedEntry.codec(), castedEntry.networkCodec());
            }
        }));
    }

    public static <T> void registerDataPack(ResourceKey<Registry<T>> registryKey, Codec<T> codec, @Nullable Codec<T> networkCodec) {
        ENTRIES.add(new DataEntry<>(registryKey, codec, networkCodec));
    }

    private record DataEntry<T>(ResourceKey<Registry<T>> registryKey, Codec<T> codec, @Nullable Codec<T> networkCodec) {
    }
}
