/*
 * Client-only Fabric hook that registers a key mapping by passing it to Fabric's KeyMappingHelper.
 */
package com.evladex.registration.registry.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

@Environment(EnvType.CLIENT)
public final class KeyMappingRegistryImpl {
    private KeyMappingRegistryImpl() {}

    public static void register(KeyMapping keyMapping) {
        KeyMappingHelper.registerKeyMapping(keyMapping);
    }
}
