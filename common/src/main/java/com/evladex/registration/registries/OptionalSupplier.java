package com.evladex.registration.registries;

import java.util.function.Supplier;

/**
 * A supplier whose value may not exist yet; isPresent tells before get is called.
 */
public interface OptionalSupplier<T> extends Supplier<T> {
    boolean isPresent();
}
