/*
 * Adds access to the Holder that wraps the deferred entry.
 */
package com.evladex.registration.registries;

import net.minecraft.core.Holder;

public interface RegistrySupplier<T> extends DeferredSupplier<T> {

    Holder<T> getHolder();

}
