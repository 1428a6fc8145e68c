// Stand-in for Forge (net.minecraftforge.common.world.BiomeModifier): only what configapi calls.
package net.minecraftforge.common.world;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

/**
 * Changes biomes as the server loads them; run once per biome and phase, in phase order. Loaded
 * from data-pack files whose "type" names the modifier's codec.
 */
public interface BiomeModifier {
    void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

    MapCodec<? extends BiomeModifier> codec();

    enum Phase {
        BEFORE_EVERYTHING,
        ADD,
        REMOVE,
        MODIFY,
        AFTER_EVERYTHING
    }
}
