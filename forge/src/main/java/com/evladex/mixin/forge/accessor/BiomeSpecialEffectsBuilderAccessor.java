package com.evladex.mixin.forge.accessor;

import java.util.Optional;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Sets the builder's colour overrides as optionals, so that an empty optional clears an override; the
 * builder itself only sets them to a colour.
 */
@Mixin(BiomeSpecialEffects.Builder.class)
public interface BiomeSpecialEffectsBuilderAccessor {
    @Accessor("foliageColorOverride")
    void setFoliageColorOverride(Optional<Integer> foliageColorOverride);

    @Accessor("dryFoliageColorOverride")
    void setDryFoliageColorOverride(Optional<Integer> dryFoliageColorOverride);

    @Accessor("grassColorOverride")
    void setGrassColorOverride(Optional<Integer> grassColorOverride);
}
