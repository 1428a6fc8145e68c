package com.evladex.mixin.accessor;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BiomeSource.class)
public interface BiomeSourceAccessor {
    /**
     * Mutable strips the final modifier so the possible biomes can be replaced after construction.
     */
    @Mutable
    @Accessor("possibleBiomes")
    void setPossibleBiomes(Supplier<Set<Holder<Biome>>> possibleBiomes);
}
