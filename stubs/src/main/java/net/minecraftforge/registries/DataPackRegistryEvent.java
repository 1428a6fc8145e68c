// Stand-in for Forge (net.minecraftforge.registries.DataPackRegistryEvent): only what configapi calls.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

import org.jetbrains.annotations.Nullable;

public abstract class DataPackRegistryEvent extends MutableEvent {
    /**
     * Posted on each mod's bus group; collects registries whose entries are loaded from data packs,
     * one with a network codec is also sent to clients.
     */
    public static final class NewRegistry extends DataPackRegistryEvent {
        private final List<DataPackRegistryData<?>> registries = new ArrayList<>();

        public static EventBus<NewRegistry> getBus(BusGroup modBusGroup) {
            return EventBus.create(modBusGroup, NewRegistry.class);
        }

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
