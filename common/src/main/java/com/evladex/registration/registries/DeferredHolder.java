/*
 * Lazily looks up one registry entry from its registry key and entry key, and caches the holder
 * once the lookup finds it. getHolder and get throw when the registry itself is absent, while
 * isPresent only reports absence. Equality and hashing use the registry id and entry id, so any
 * RegistrySupplier naming the same pair is equal.
 */
package com.evladex.registration.registries;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public class DeferredHolder<T> implements RegistrySupplier<T> {
    private final ResourceKey<Registry<T>> registryKey;
    private final ResourceKey<T> key;
    /**
     * Stays null until a lookup finds the key, so later calls retry a failed lookup.
     */
    @Nullable
    private Holder<T> holder = null;

    public DeferredHolder(ResourceKey<Registry<T>> registryKey, ResourceKey<T> key) {
        this.registryKey = registryKey;
        this.key = key;
    }

    /**
     * Does nothing once a holder is cached; a key absent from a present registry leaves the holder
     * null without throwing.
     */
    protected final void bind(final boolean throwOnMissingRegistry) {
        if (this.holder == null) {
            final Optional<Registry<T>> registry = this.getRegistry();

            if (registry.isPresent()) {
                this.holder = registry.get().get(this.key).orElse(null);
            } else if (throwOnMissingRegistry) {
                throw new NullPointerException("Registry Object not present: " + this.getResourceKey());
            }
        }
    }

    /**
     * Uses the registry the caller passes in rather than getRegistry; an already cached holder is
     * kept.
     */
    protected final void bindTo(Registry<T> registry) {
        if (this.holder == null) {
            this.holder = registry.get(this.key).orElse(null);
        }
    }

    @Override
    @Nullable
    public Holder<T> getHolder() {
        // May still return null when the registry exists but lacks the key.
        bind(true);
        return this.holder;
    }

    @Override
    public Identifier getId() {
        return this.key.identifier();
    }

    @Override
    public Identifier getRegistryId() {
        return this.registryKey.identifier();
    }

    @Override
    public boolean isPresent() {
        bind(false);
        // A holder that is found but not yet bound counts as absent.
        return this.holder != null && this.holder.isBound();
    }

    @Override
    public T get() {
        bind(true);
        if (this.isPresent() && this.holder != null) {
            return this.holder.value();
        }
        // Reached both when the key is missing and when the holder is unbound.
        throw new NullPointerException("Registry Object not present: " + this.getResourceKey());
    }

    @Override
    public int hashCode() {
        // Uses the same two ids that equals compares.
        return Objects.hash(this.getRegistryId(), this.getId());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object instanceof RegistrySupplier<?> other) {
            return other.getRegistryId().equals(this.getRegistryId()) && other.getId().equals(this.getId());
        }
        return false;
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + this.getResourceKey() + "}";
    }
}
