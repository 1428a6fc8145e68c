// Stand-in for Fabric API (net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext): only what configapi calls.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;

/** The biome a modification is offered, for its selector and its modifier to look at. */
public interface BiomeSelectionContext {
    ResourceKey<Biome> getBiomeKey();

    Biome getBiome();

    Holder<Biome> getBiomeHolder();

    boolean hasTag(TagKey<Biome> tag);

    boolean canGenerateIn(ResourceKey<LevelStem> dimensionKey);
}
