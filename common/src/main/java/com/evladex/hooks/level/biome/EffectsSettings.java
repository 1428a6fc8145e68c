/*
 * Exposes a biome's water color, its optional foliage, dry foliage and grass color overrides, and
 * its grass color modifier, with matching chainable setters in the Mutable variant.
 */
package com.evladex.hooks.level.biome;

import java.util.Optional;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

public interface EffectsSettings {
    int getWaterColor();

    /**
     * Colors are plain ints; an empty Optional carries no override color, and the setters take the
     * Optional itself.
     */
    Optional<Integer> getFoliageColorOverride();

    Optional<Integer> getDryFoliageColorOverride();

    Optional<Integer> getGrassColorOverride();

    BiomeSpecialEffects.GrassColorModifier getGrassColorModifier();

    interface Mutable extends EffectsSettings {
        EffectsSettings.Mutable setWaterColor(int waterColor);

        EffectsSettings.Mutable setFoliageColorOverride(Optional<Integer> foliageColorOverride);

        EffectsSettings.Mutable setDryFoliageColorOverride(Optional<Integer> dryFoliageColorOverride);

        EffectsSettings.Mutable setGrassColorOverride(Optional<Integer> grassColorOverride);

        EffectsSettings.Mutable setGrassColorModifier(BiomeSpecialEffects.GrassColorModifier grassColorModifier);
    }
}
