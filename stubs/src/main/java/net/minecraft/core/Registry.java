// Stand-in for Minecraft (net.minecraft.core.Registry): only what configapi calls.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public interface Registry<T> extends HolderLookup.RegistryLookup<T>, Iterable<T> {
    @Override
    ResourceKey<? extends Registry<T>> key();

    @Nullable
    Identifier getKey(T value);

    @Nullable
    T getValue(@Nullable Identifier id);

    @Nullable
    T getValue(@Nullable ResourceKey<T> key);

    // Takes any key of a subtype, so BuiltInRegistries.REGISTRY can be asked with a typed registry key.
    default T getValueOrThrow(ResourceKey<? extends T> key) {
        T value = this.getValue(key.identifier());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + this.key() + ": " + key);
        }
        return value;
    }

    boolean containsKey(Identifier id);

    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, ResourceKey.create(registry.key(), id), value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        ((WritableRegistry<V>) registry).register(key, value, RegistrationInfo.BUILT_IN);
        return value;
    }
}
