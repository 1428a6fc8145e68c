// Stand-in for Fabric API (net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder): only what configapi calls.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.Lifecycle;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Builds a new registry and adds it to the root registry (BuiltInRegistries.REGISTRY) under its key. */
public final class FabricRegistryBuilder<T, R extends Registry<T>> {
    private final ResourceKey<Registry<T>> registryKey;
    private final R registry;
    private final Set<RegistryAttribute> attributes = EnumSet.noneOf(RegistryAttribute.class);

    private FabricRegistryBuilder(ResourceKey<Registry<T>> registryKey, R registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    public static <T> FabricRegistryBuilder<T, MappedRegistry<T>> create(ResourceKey<Registry<T>> registryKey) {
        return new FabricRegistryBuilder<>(registryKey, new MappedRegistry<>(registryKey, Lifecycle.stable()));
    }

    public static <T> FabricRegistryBuilder<T, DefaultedMappedRegistry<T>> createDefaulted(ResourceKey<Registry<T>> registryKey, Identifier defaultId) {
        return new FabricRegistryBuilder<>(registryKey, new DefaultedMappedRegistry<>(defaultId.toString(), registryKey, Lifecycle.stable(), false));
    }

    public FabricRegistryBuilder<T, R> attribute(RegistryAttribute attribute) {
        attributes.add(attribute);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public R buildAndRegister() {
        // The attributes gathered by attribute() are never read here, so SYNCED has no effect in
        // this stub, unlike Fabric API, where a registry built with SYNCED is sent to clients when
        // they join.
        Registry.register((Registry) BuiltInRegistries.REGISTRY, registryKey.identifier(), registry);
        return registry;
    }
}
