// Stand-in for Minecraft (net.minecraft.core.DefaultedMappedRegistry): only what configapi calls.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> {
    private final Identifier defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle, boolean hasIntrusiveHolders) {
        super(key, lifecycle, hasIntrusiveHolders);
        this.defaultKey = Identifier.parse(defaultKey);
    }

    @Override
    public Identifier getKey(T value) {
        Identifier id = super.getKey(value);
        return id == null ? this.defaultKey : id;
    }

    @Override
    public T getValue(@Nullable Identifier id) {
        T value = super.getValue(id);
        return value == null ? super.getValue(this.defaultKey) : value;
    }
}
