package com.evladex.registration.registry;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/**
 * Fabric implementation of data pack registries.
 */
public final class RegistryRegistryImpl {
    private RegistryRegistryImpl() {
    }

    public static <T> void registerDataPack(ResourceKey<Registry<T>> registryKey, Codec<T> codec, @Nullable Codec<T> networkCodec) {
        // Only a registry with a network codec is synced to clients, as on NeoForge.
        if (networkCodec == null) {
            DynamicRegistries.register(registryKey, codec);
        } else {
            DynamicRegistries.registerSynced(registryKey, codec, networkCodec);
        }
    }
}
