// Stand-in for NeoForge (net.neoforged.neoforge.registries.NeoForgeRegistries): only what configapi calls.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.common.world.BiomeModifier;

public class NeoForgeRegistries {
    /** Filled through the RegisterEvent the host posts on each mod bus. */
    public static final Registry<MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = new MappedRegistry<>(Keys.BIOME_MODIFIER_SERIALIZERS, Lifecycle.stable());

    public static final class Keys {
        /** The codecs that read biome-modifier files; a file's "type" names one of them. */
        public static final ResourceKey<Registry<MapCodec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("neoforge", "biome_modifier_serializers"));
        /** The biome modifiers of the data packs, read from data/<namespace>/neoforge/biome_modifier/<path>.json. */
        public static final ResourceKey<Registry<BiomeModifier>> BIOME_MODIFIERS =
                ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("neoforge", "biome_modifier"));
    }
}
