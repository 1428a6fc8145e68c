// Stand-in for NeoForge (net.neoforged.neoforge.registries.DataPackRegistryEvent): only what configapi calls.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

import org.jetbrains.annotations.Nullable;

public abstract class DataPackRegistryEvent extends Event implements IModBusEvent {
    /**
     * Collects registries whose entries are loaded from data packs; one with a network codec is
     * also sent to clients.
     */
    public static final class NewRegistry extends DataPackRegistryEvent {
        private final List<DataPackRegistryData<?>> registries = new ArrayList<>();

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> registryKey, Codec<T> codec, @Nullable Codec<T> networkCodec) {
            registries.add(new DataPackRegistryData<>(registryKey, codec, networkCodec));
        }

        public List<DataPackRegistryData<?>> getRegistries() {
            return registries;
        }

        public record DataPackRegistryData<T>(ResourceKey<Registry<T>> key, Codec<T> codec, @Nullable Codec<T> networkCodec) {
        }
    }
}
