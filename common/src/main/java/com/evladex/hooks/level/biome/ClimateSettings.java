/*
 * Exposes a biome's precipitation flag, temperature, temperature modifier and downfall; the
 * Mutable variant adds one setter for each value, each returning the Mutable view so calls can be
 * chained.
 */
package com.evladex.hooks.level.biome;

import net.minecraft.world.level.biome.Biome;

public interface ClimateSettings {
    boolean hasPrecipitation();

    float getTemperature();

    Biome.TemperatureModifier getTemperatureModifier();

    float getDownfall();

    interface Mutable extends ClimateSettings {
        ClimateSettings.Mutable setHasPrecipitation(boolean hasPrecipitation);

        ClimateSettings.Mutable setTemperature(float temperature);

        ClimateSettings.Mutable setTemperatureModifier(Biome.TemperatureModifier temperatureModifier);

        ClimateSettings.Mutable setDownfall(float downfall);
    }
}
