// Stand-in for Forge (net.minecraftforge.registries.ForgeRegistries): only what configapi calls.
package net.minecraftforge.registries;

import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.common.world.BiomeModifier;

public class ForgeRegistries {
    /** Filled through the RegisterEvent the host posts on each mod's bus group. */
    public static final Registry<MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = new MappedRegistry<>(Keys.BIOME_MODIFIER_SERIALIZERS, Lifecycle.stable());

    public static final class Keys {
        /** The codecs that read biome-modifier files; a file's "type" names one of them. */
        public static final ResourceKey<Registry<MapCodec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("forge", "biome_modifier_serializers"));
    }
}
