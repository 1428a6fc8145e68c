// Stand-in for Fabric API (net.fabricmc.fabric.api.event.registry.DynamicRegistries): only what configapi calls.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.Nullable;

/** The data pack registries the game loads; a synced one also has the codec it is sent with. */
public final class DynamicRegistries {
    private static final List<Entry<?>> ENTRIES = new CopyOnWriteArrayList<>();

    private DynamicRegistries() {
    }

    public static List<Entry<?>> getDynamicRegistries() {
        return List.copyOf(ENTRIES);
    }

    public static <T> void register(ResourceKey<? extends Registry<T>> key, Codec<T> codec) {
        ENTRIES.add(new Entry<>(key, codec, null));
    }

    public static <T> void registerSynced(ResourceKey<? extends Registry<T>> key, Codec<T> dataCodec, Codec<T> networkCodec) {
        ENTRIES.add(new Entry<>(key, dataCodec, networkCodec));
    }

    public record Entry<T>(ResourceKey<? extends Registry<T>> key, Codec<T> codec, @Nullable Codec<T> networkCodec) {
    }
}
