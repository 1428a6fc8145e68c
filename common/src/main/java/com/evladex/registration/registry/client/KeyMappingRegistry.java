/*
 * Client-only front that hands each KeyMapping unchanged to PlatformHelper.callPlatformMethod.
 */
package com.evladex.registration.registry.client;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.PlatformHelper;
import com.evladex.platform.annotation.Environment;

import net.minecraft.client.KeyMapping;

@Environment(EnvironmentType.CLIENT)
public final class KeyMappingRegistry {

    private KeyMappingRegistry() {
    }

    /**
     * On NeoForge the mapping is queued here and registered later, when RegisterKeyMappingsEvent
     * fires.
     */
    public static void register(KeyMapping keyMapping) {
        PlatformHelper.callPlatformMethod(keyMapping);
    }
}
