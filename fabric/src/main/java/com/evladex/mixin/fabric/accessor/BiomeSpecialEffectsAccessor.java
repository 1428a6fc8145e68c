package com.evladex.mixin.fabric.accessor;

import java.util.Optional;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * The {@code BiomeSpecialEffectsAccessor} interface allows access to private fields in the
 * {@link net.minecraft.world.level.biome.BiomeSpecialEffects} class. This enables modifying
 * the dry foliage color override through an optional integer field.
 */
@Mixin(BiomeSpecialEffects.class)
public interface BiomeSpecialEffectsAccessor {

    /**
     * Sets the override color for dry foliage in the biome.
     *
     * @param color An {@link Optional} that contains the color value for dry foliage, or
     *              {@code Optional.empty()} to remove the override.
     */
    @Mutable
    @Accessor("dryFoliageColorOverride")
    void setDryFoliageColorOverride(Optional<Integer> color);
}
