// Stand-in for Minecraft (net.minecraft.core.HolderGetter): only what configapi calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderGetter<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return this.get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }
}
