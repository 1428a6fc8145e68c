// Stand-in for NeoForge (net.neoforged.neoforge.registries.RegistryBuilder): only what configapi calls.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Lifecycle;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/** Builds a new registry: a DefaultedMappedRegistry when a default key is set, else a MappedRegistry. */
public class RegistryBuilder<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private @Nullable Identifier defaultKey;
    private boolean sync;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    /** Whether the registry's contents are sent to clients (kept; the stand-in has no network sync). */
    public RegistryBuilder<T> sync(boolean sync) {
        this.sync = sync;
        return this;
    }

    public RegistryBuilder<T> defaultKey(Identifier key) {
        this.defaultKey = key;
        return this;
    }

    public Registry<T> create() {
        if (defaultKey != null) {
            return new DefaultedMappedRegistry<>(defaultKey.toString(), registryKey, Lifecycle.stable(), false);
        }
        return new MappedRegistry<>(registryKey, Lifecycle.stable());
    }
}
