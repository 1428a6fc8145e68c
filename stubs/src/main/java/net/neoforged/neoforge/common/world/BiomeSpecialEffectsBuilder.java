// Stand-in for NeoForge (net.neoforged.neoforge.common.world.BiomeSpecialEffectsBuilder): only what configapi calls.
package net.neoforged.neoforge.common.world;

import net.minecraft.world.level.biome.BiomeSpecialEffects;

public class BiomeSpecialEffectsBuilder {
    private int waterColor;
    private Integer foliageColorOverride;
    private Integer dryFoliageColorOverride;
    private Integer grassColorOverride;
    private BiomeSpecialEffects.GrassColorModifier grassColorModifier;

    public BiomeSpecialEffectsBuilder waterColor(int waterColor) {
        this.waterColor = waterColor;
        return this;
    }

    public BiomeSpecialEffectsBuilder foliageColorOverride(int foliageColor) {
        this.foliageColorOverride = foliageColor;
        return this;
    }

    public BiomeSpecialEffectsBuilder dryFoliageColorOverride(int dryFoliageColor) {
        this.dryFoliageColorOverride = dryFoliageColor;
        return this;
    }

    public BiomeSpecialEffectsBuilder grassColorOverride(int grassColor) {
        this.grassColorOverride = grassColor;
        return this;
    }

    public BiomeSpecialEffectsBuilder grassColorModifier(BiomeSpecialEffects.GrassColorModifier grassColorModifier) {
        this.grassColorModifier = grassColorModifier;
        return this;
    }
}
