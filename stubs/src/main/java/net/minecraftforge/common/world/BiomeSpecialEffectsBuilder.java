// Stand-in for Forge (net.minecraftforge.common.world.BiomeSpecialEffectsBuilder): only what configapi calls.
package net.minecraftforge.common.world;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

/** The vanilla builder, copied from a biome's effects, as Forge hands it to biome modifiers. */
public class BiomeSpecialEffectsBuilder extends BiomeSpecialEffects.Builder {
    public static BiomeSpecialEffectsBuilder copyOf(BiomeSpecialEffects effects) {
        BiomeSpecialEffectsBuilder builder = new BiomeSpecialEffectsBuilder();
        builder.waterColor(effects.waterColor()).grassColorModifier(effects.grassColorModifier());
        builder.foliageColorOverride = effects.foliageColorOverride();
        builder.dryFoliageColorOverride = effects.dryFoliageColorOverride();
        builder.grassColorOverride = effects.grassColorOverride();
        return builder;
    }
}
