package com.evladex.configapi.api;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Both lookups throw when the registry or the key is absent instead of returning an empty result.
 */
public class HolderHelper {
    public static <T> Holder<T> getHolder(Level level, ResourceKey<T> value) {
        return level.holderLookup(value.registryKey()).getOrThrow(value);
    }

    /**
     * Use this overload where no Level is at hand but registry access is available.
     */
    public static <T> Holder<T> getHolder(RegistryAccess registryAccess, ResourceKey<T> value) {
        return registryAccess.lookupOrThrow(value.registryKey()).getOrThrow(value);
    }
}
