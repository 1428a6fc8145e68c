/*
 * Lazily resolves one registry entry, named by a registry key and an entry key, into a Holder and
 * caches it once found. The constructor tries a non-throwing bind, and later calls retry the
 * lookup until a holder is cached, so an entry registered after construction is still picked up.
 * Value and component accessors bind in throwing mode: a missing registry raises
 * NullPointerException, while a missing entry just leaves the holder null. Equality and hashing
 * use only the registry id and entry id, so any SuppliedHolder naming the same entry compares
 * equal.
 */
package com.evladex.registration.registries;

import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public class DeferredHolder<T> implements SuppliedHolder<T> {
    private final ResourceKey<Registry<T>> registryKey;
    private final ResourceKey<T> key;
    /**
     * Stays null until a lookup finds the entry; once set it is never replaced, because bind and
     * bindTo act only while it is null.
     */
    @Nullable private Holder<T> holder = null;

    public DeferredHolder(ResourceKey<Registry<T>> registryKey, ResourceKey<T> key) {
        this.registryKey = registryKey;
        this.key = key;
        // Non-throwing, so building one before its registry exists does not fail.
        this.bind(false);
    }

    @Override
    @Nullable
    public Holder<T> getHolder() {
        // Throws if the registry is missing; if the registry exists but has no such key, null is
        // returned.
        this.bind(true);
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
        this.bind(false);
        // A found holder may still lack a value, so both the null check and isBound are needed.
        return this.holder != null && this.holder.isBound();
    }

    @Override
    public T get() {
        this.bind(true);
        // Fails loudly instead of returning null when no usable holder could be found.
        if (this.isBound() && this.holder != null) {
            return this.holder.value();
        } else {
            throw new NullPointerException("Registry Object not present: " + this.getResourceKey());
        }
    }

    @Override
    public int hashCode() {
        // Built from the same two ids that equals compares, so equal objects hash alike.
        return Objects.hash(getRegistryId(), getId());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Accepts any SuppliedHolder, not only DeferredHolder, comparing registry id then entry
        // id.
        if (object instanceof SuppliedHolder<?> other) {
            return other.getRegistryId().equals(this.getRegistryId()) && other.getId().equals(this.getId());
        }
        return false;
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + this.getResourceKey() + "}";
    }

    protected final void bind(boolean throwOnMissingRegistry) {
        if (this.holder == null) {
            Registry<T> registry = this.getRegistry();
            if (registry != null) {
                // A missing entry leaves holder null, so the next bind call repeats the lookup.
                this.holder = registry.get(this.key).orElse(null);
            } else if (throwOnMissingRegistry) {
                throw new NullPointerException("Registry Object not present: " + this.getResourceKey());
            }
        }
    }

    /**
     * Binds against a caller-supplied registry instead of getRegistry; does nothing if a holder is
     * already cached.
     */
    protected final void bindTo(Registry<T> registry) {
        if (this.holder == null) {
            this.holder = registry.get(this.key).orElse(null);
        }
    }

    @Override
    public boolean areComponentsBound() {
        this.bind(false);
        return this.holder != null && this.holder.areComponentsBound();
    }

    @Override
    public @NonNull DataComponentMap components() {
        this.bind(true);
        // An entry that was not found yields the empty component map rather than an exception.
        return this.holder != null ? this.holder.components() : DataComponentMap.EMPTY;
    }
}
