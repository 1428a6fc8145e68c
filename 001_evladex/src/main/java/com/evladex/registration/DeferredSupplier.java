package com.evladex.registration;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * A holder where the associated value may not be present yet, but will be at some time in the future.
 *
 * @param <T> The type of the registered object
 */
public interface DeferredSupplier<T> extends OptionalSupplier<T> {

    /**
     * @return The deferred id of this holder, the identifier that will be used when registering
     */
    class_2960 getId();

    /**
     * @return The registry identifier of {@code registryKey}.
     */
    class_2960 getRegistryId();

    /**
     * @return The registry key for the deferred registry this object will be registered to
     */
    default class_5321<class_2378<T>> getRegistryKey() {
        // Built from getRegistryId on every call, so implementations only supply the id.
        return class_5321.method_29180(getRegistryId());
    }

    /**
     * @return The resource key for the holder
     */
    default class_5321<T> getResourceKey() {
        // Pairs the registry key with getId, e.g. registry "minecraft:item" and id "mymod:gem"
        // give the key of that gem in that registry.
        return class_5321.method_29179(getRegistryKey(), getId());
    }
}
