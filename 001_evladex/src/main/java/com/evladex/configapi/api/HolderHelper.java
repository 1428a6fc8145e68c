/*
 * Resolves a registry key to its holder, through either a level's holder lookup or a registry
 * access; both lookups throw when the registry or the key is absent.
 */
package com.evladex.configapi.api;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class HolderHelper {
    public static <T> Holder<T> getHolder(Level level, ResourceKey<T> key) {
        return level.holderLookup(key.registryKey()).getOrThrow(key);
    }

    public static <T> Holder<T> getHolder(RegistryAccess registryAccess, ResourceKey<T> key) {
        return registryAccess.lookupOrThrow(key.registryKey()).getOrThrow(key);
    }
}
