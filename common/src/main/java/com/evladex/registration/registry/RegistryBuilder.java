package com.evladex.registration.registry;

import com.evladex.platform.PlatformHelper;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/**
 * Utility class to assist in the creation of custom registries.
 *
 * @param <T> the type to be stored in the registry
 */
public class RegistryBuilder<T> {

    private final ResourceKey<Registry<T>> registryKey;
    @Nullable
    private Identifier defaulted;
    /**
     * Registries are not synced over the network unless sync is set.
     */
    private boolean sync = false;

    public RegistryBuilder(ResourceKey<Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    /**
     * If specified during creation, the registry is created as a
     * {@link DefaultedMappedRegistry} with the registry id as a fallback value
     * @param defaultId the default registry value, if any
     * @return the builder for method chaining
     */
    public RegistryBuilder<T> defaulted(Identifier defaultId) {
        this.defaulted = defaultId;
        return this;
    }

    /**
     * Set to true if the registry should be synced over the network
     * @param sync defaults to false
     * @return the builder for method chaining
     */
    public RegistryBuilder<T> sync(boolean sync) {
        this.sync = sync;
        return this;
    }

    /**
     * Create a new registry for the set values.
     * @return the created registry
     */
    public WritableRegistry<T> build() {
        // A default ID selects a DefaultedMappedRegistry. Otherwise a plain MappedRegistry is
        // built.
        return defaulted != null ? createDefaulted(registryKey, defaulted, sync) : create(registryKey, sync);
    }

    /**
     * Creates a new mapped registry with the given key and optional sync
     * @param key       The registry key
     * @param synced    True if this registry should be synced, false otherwise
     * @param <T>       The registry type
     * @return          The registry
     */
    public static <T> MappedRegistry<T> create(ResourceKey<Registry<T>> key, boolean synced) {
        return PlatformHelper.callPlatformMethod(key, synced);
    }

    /**
     * Creates a new defaulted registry with the given key, default id and optional sync
     * @param key           The registry key
     * @param defaultKey    The default value id of this registry
     * @param synced        True if this registry should be synced, false otherwise
     * @param <T>           The registry type
     * @return              The registry
     */
    public static <T> DefaultedMappedRegistry<T> createDefaulted(ResourceKey<Registry<T>> key, Identifier defaultKey, boolean synced) {
        return PlatformHelper.callPlatformMethod(key, defaultKey, synced);
    }
}
