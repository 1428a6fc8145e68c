/*
 * Describes a lazily resolved registry entry by two identifiers, its own and its registry's, and
 * derives from them the registry key, the entry's resource key and a lookup of the registry
 * itself.
 */
package com.evladex.registration.registries;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface DeferredSupplier<T> extends OptionalSupplier<T> {
    Identifier getId();

    Identifier getRegistryId();

    default ResourceKey<Registry<T>> getRegistryKey() {
        return ResourceKey.createRegistryKey(this.getRegistryId());
    }

    default ResourceKey<T> getResourceKey() {
        return ResourceKey.create(this.getRegistryKey(), this.getId());
    }

    default Optional<Registry<T>> getRegistry() {
        // Looks the registry up in the root registry by id, giving an empty Optional when nothing
        // is registered under it.
        return Optional.ofNullable((Registry<T>) BuiltInRegistries.REGISTRY.getValue(this.getRegistryKey().identifier()));
    }
}
