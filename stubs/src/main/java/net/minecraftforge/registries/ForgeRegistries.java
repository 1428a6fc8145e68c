// Stand-in for Forge (net.minecraftforge.registries.ForgeRegistries): only what configapi calls.
package net.minecraftforge.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.common.world.BiomeModifier;

public class ForgeRegistries {
    public static final class Keys {
        /** The codecs that read biome-modifier files; a file's "type" names one of them. */
        public static final ResourceKey<Registry<MapCodec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("forge", "biome_modifier_serializers"));
    }
}
