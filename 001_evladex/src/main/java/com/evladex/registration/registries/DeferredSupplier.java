/*
 * Derives keys from the two ids an implementer supplies: the registry id becomes a registry key,
 * which is combined with the element id to form the element key. getRegistry looks the registry up
 * among the built-in registries, so its result may be null.
 */
package com.evladex.registration.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public interface DeferredSupplier<T> extends OptionalSupplier<T> {
    Identifier getId();

    Identifier getRegistryId();

    default ResourceKey<Registry<T>> getRegistryKey() {
        return ResourceKey.createRegistryKey(this.getRegistryId());
    }

    default ResourceKey<T> getResourceKey() {
        return ResourceKey.create(this.getRegistryKey(), this.getId());
    }

    @Nullable
    default Registry<T> getRegistry() {
        return (Registry<T>) BuiltInRegistries.REGISTRY.getValue(this.getRegistryKey().identifier());
    }
}
