/*
 * Resolves a registry from the root registry by key on the first get and caches it, so later calls
 * reuse that instance without another lookup.
 */
package com.evladex.registration.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public class RegistryHolder<R> implements Supplier<Registry<R>> {

    private final ResourceKey<? extends Registry<R>> registryKey;

    private Registry<R> registry;

    public RegistryHolder(ResourceKey<? extends Registry<R>> registryKey) {
        this.registryKey = registryKey;
    }

    @Override
    @Nullable
    public Registry<R> get() {
        if (this.registry == null) {
            // Throws if the key is not yet in the root registry, and nothing is cached then, so a
            // later call tries again.
            this.registry = (Registry<R>) BuiltInRegistries.REGISTRY.getValueOrThrow(this.registryKey);
        }
        return this.registry;
    }
}
