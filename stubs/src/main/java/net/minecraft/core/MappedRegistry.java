// Stand-in for Minecraft (net.minecraft.core.MappedRegistry): only what configapi calls.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle) {
        this(key, lifecycle, false);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle, boolean hasIntrusiveHolders) {
        // The lifecycle and the intrusive-holder flag are dropped here, whereas the game's
        // registry keeps both.
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo registrationInfo) {
        // Unlike the game's registry, this stub has no frozen state, so registering is accepted at
        // any time; only a duplicate key or a duplicate value throws.
        if (this.byLocation.containsKey(key.identifier())) {
            throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        }
        if (this.byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        }
        Holder.Reference<T> reference = new Holder.Reference<>(key, value);
        this.byLocation.put(key.identifier(), reference);
        this.byValue.put(value, reference);
        return reference;
    }

    @Nullable
    @Override
    public Identifier getKey(T value) {
        Holder.Reference<T> reference = this.byValue.get(value);
        return reference == null ? null : reference.key().identifier();
    }

    @Nullable
    @Override
    public T getValue(@Nullable Identifier id) {
        Holder.Reference<T> reference = this.byLocation.get(id);
        return reference == null ? null : reference.value();
    }

    @Nullable
    @Override
    public T getValue(@Nullable ResourceKey<T> key) {
        return key == null ? null : this.getValue(key.identifier());
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable(this.byLocation.get(key.identifier()));
    }

    @Override
    public boolean containsKey(Identifier id) {
        return this.byLocation.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        return this.byLocation.values().stream().map(Holder.Reference::value).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + this.key + "]";
    }
}
