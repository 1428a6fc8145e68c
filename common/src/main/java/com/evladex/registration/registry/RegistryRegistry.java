package com.evladex.registration.registry;

import com.evladex.platform.PlatformHelper;
import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/**
 * Looks up registries in the built-in root registry first, then in a local cache of registries
 * added through registerRegistry.
 */
public final class RegistryRegistry {

    private RegistryRegistry() {
    }

    /**
     * Keyed by registry key; registering a second registry under the same key replaces the first.
     */
    private static final Map<ResourceKey<? extends Registry<?>>, Registry<?>> CACHED_CUSTOM_REGISTRIES = new HashMap<>();

    /**
     * Registers a custom registry to the internal data structure
     */
    public static <T> void registerRegistry(Registry<? extends T> registry) {
        // Only the cache is touched; the registry is not added to the built-in root registry.
        CACHED_CUSTOM_REGISTRIES.put(registry.key(), registry);
    }

    /**
     * @return all registries of {@link BuiltInRegistries#REGISTRY}
     */
    public static Iterable<? extends Registry<?>> getRegistries() {
        return BuiltInRegistries.REGISTRY;
    }

    /**
     * Looks up a registry in {@link BuiltInRegistries#REGISTRY}.
     */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) {
        // getValue yields null for an unknown identifier, which is turned into an exception below
        // rather than returned.
        Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.getValue(key.identifier());
        if (registry == null) {
            throw new IllegalArgumentException("Registry " + key + " not found");
        }
        return registry;
    }

    /**
     * @return a registry from the {@link BuiltInRegistries#REGISTRY} or cached registry
     */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> getRegistryOrCachedRegistry(ResourceKey<Registry<T>> registryKey) {
        // The built-in root registry wins over the cache, so a cached registry with the same key
        // is never returned.
        if (BuiltInRegistries.REGISTRY.containsKey(registryKey.identifier())) {
            return (Registry<T>) BuiltInRegistries.REGISTRY.getValue(registryKey.identifier());
        }
        if (CACHED_CUSTOM_REGISTRIES.containsKey(registryKey)) {
            return (Registry<T>) CACHED_CUSTOM_REGISTRIES.get(registryKey);
        }
        // Neither source holds the key, so callers get an exception rather than null.
        throw new IllegalArgumentException("Registry " + registryKey + " does not exist! Register your custom Registries via Registry.Registry.registerRegistry(...).");
    }

    /**
     * Registers a new registry that is datadriven
     *
     * @param codec The codec used to serialize and deserialize this data-driven registry's values.
     */
    public static <T> void registerDataPack(ResourceKey<Registry<T>> registryKey, Codec<T> codec) {
        // A null networking codec is passed on to the platform call.
        registerDataPack(registryKey, codec, null);
    }

    /**
     * Registers a new registry that is datadriven
     *
     * @param codec            The codec used to serialize and deserialize this data-driven registry's values.
     * @param networkingCodec  The codec used to serialize and deserialize this registry's values for networking.
     */
    public static <T> void registerDataPack(ResourceKey<Registry<T>> registryKey, Codec<T> codec, @Nullable Codec<T> networkingCodec) {
        // The platform implementation decides what happens with these arguments.
        PlatformHelper.callPlatformMethod(registryKey, codec, networkingCodec);
    }
}
