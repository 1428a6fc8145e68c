/*
 * Fabric side of DeferredRegister's two platform calls. getRegistryHolder wraps the key and
 * ignores the mod id; register requires the holder's registry to be non-null, then runs the
 * supplier and registers its value under the id.
 */
package com.evladex.registration.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

@SuppressWarnings("unchecked")
public final class DeferredRegisterImpl {
    private DeferredRegisterImpl() {
    }

    public static <R> RegistryHolder<R> getRegistryHolder(String modId, ResourceKey<? extends Registry<R>> registryKey) {
        return new RegistryHolder<>((ResourceKey<Registry<R>>) registryKey);
    }

    public static <T, E extends T> void register(RegistryHolder<T> delegate, Identifier id, Supplier<E> supplier) {
        Registry.register(Objects.requireNonNull(delegate.get()), id, supplier.get());
    }
}
