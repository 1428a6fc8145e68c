/*
 * Resolves a resource key to its registry holder, through either a level's holder lookup or a
 * registry access; both overloads take the registry from the key itself, and getOrThrow fails when
 * that registry has no such entry.
 */
package com.evladex.api;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class HolderHelper {

    private HolderHelper() {}

    public static <T> Holder<T> getHolder(Level level, ResourceKey<T> resourceKey) {
        return level
                .holderLookup(resourceKey.registryKey())
                .getOrThrow(resourceKey);
    }

    public static <T> Holder<T> getHolder(RegistryAccess registryAccess, ResourceKey<T> resourceKey) {
        return registryAccess
                .lookupOrThrow(resourceKey.registryKey())
                .getOrThrow(resourceKey);
    }
}
