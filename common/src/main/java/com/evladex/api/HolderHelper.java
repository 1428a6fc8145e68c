/*
 * Resolves a resource key to its registry holder, either through a level's holder lookup or
 * through a registry access. Both overloads find the registry from key.registryKey() and throw if
 * the registry or the entry is absent.
 */
package com.evladex.api;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class HolderHelper {
    private HolderHelper() {}

    public static <T> Holder<T> getHolder(Level level, ResourceKey<T> key) {
        return level.holderLookup(key.registryKey()).getOrThrow(key);
    }

    public static <T> Holder<T> getHolder(RegistryAccess registryAccess, ResourceKey<T> key) {
        return registryAccess.lookupOrThrow(key.registryKey()).getOrThrow(key);
    }
}
