// Stand-in for Forge (net.minecraftforge.common.world.BiomeSpecialEffectsBuilder): only what configapi calls.
package net.minecraftforge.common.world;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

/** The vanilla builder, as Forge hands it to biome modifiers. */
public class BiomeSpecialEffectsBuilder extends BiomeSpecialEffects.Builder {
}
