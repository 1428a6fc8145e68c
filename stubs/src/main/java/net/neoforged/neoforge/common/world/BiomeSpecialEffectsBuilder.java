// Stand-in for NeoForge (net.neoforged.neoforge.common.world.BiomeSpecialEffectsBuilder): only what configapi calls.
package net.neoforged.neoforge.common.world;

import java.util.Optional;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

/** The vanilla builder, copied from a biome's effects; an empty Optional removes an override. */
public class BiomeSpecialEffectsBuilder extends BiomeSpecialEffects.Builder {
    public static BiomeSpecialEffectsBuilder copyOf(BiomeSpecialEffects effects) {
        BiomeSpecialEffectsBuilder builder = new BiomeSpecialEffectsBuilder();
        builder.waterColor(effects.waterColor()).grassColorModifier(effects.grassColorModifier());
        builder.foliageColorOverride(effects.foliageColorOverride());
        builder.dryFoliageColorOverride(effects.dryFoliageColorOverride());
        builder.grassColorOverride(effects.grassColorOverride());
        return builder;
    }

    public BiomeSpecialEffectsBuilder foliageColorOverride(Optional<Integer> foliageColor) {
        this.foliageColorOverride = foliageColor;
        return this;
    }

    public BiomeSpecialEffectsBuilder dryFoliageColorOverride(Optional<Integer> dryFoliageColor) {
        this.dryFoliageColorOverride = dryFoliageColor;
        return this;
    }

    public BiomeSpecialEffectsBuilder grassColorOverride(Optional<Integer> grassColor) {
        this.grassColorOverride = grassColor;
        return this;
    }
}
