/*
 * Resolves a resource key to its registry holder, starting from either a level or a registry
 * access.
 */
package com.evladex.configapi.api.util;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class HolderHelper {
    /**
     * Picks the registry from the key itself, so callers pass only the key; getOrThrow throws when
     * the entry is absent.
     */
    public static <T> Holder<T> getHolder(Level level, ResourceKey<T> key) {
        return level.holderLookup(key.registryKey()).getOrThrow(key);
    }

    public static <T> Holder<T> getHolder(RegistryAccess registryAccess, ResourceKey<T> key) {
        return registryAccess.lookupOrThrow(key.registryKey()).getOrThrow(key);
    }
}
