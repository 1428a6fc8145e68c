// Stand-in for Forge (net.minecraftforge.common.world.ClimateSettingsBuilder): only what configapi calls.
package net.minecraftforge.common.world;

import net.minecraft.world.level.biome.Biome;

public class ClimateSettingsBuilder {
    private boolean hasPrecipitation;
    private float temperature;
    private Biome.TemperatureModifier temperatureModifier;
    private float downfall;

    public ClimateSettingsBuilder(Biome.ClimateSettings original) {
        this.hasPrecipitation = original.hasPrecipitation();
        this.temperature = original.temperature();
        this.temperatureModifier = original.temperatureModifier();
        this.downfall = original.downfall();
    }

    public void setHasPrecipitation(boolean hasPrecipitation) {
        this.hasPrecipitation = hasPrecipitation;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureModifier(Biome.TemperatureModifier temperatureModifier) {
        this.temperatureModifier = temperatureModifier;
    }

    public void setDownfall(float downfall) {
        this.downfall = downfall;
    }

    public Biome.ClimateSettings build() {
        return new Biome.ClimateSettings(this.hasPrecipitation, this.temperature, this.temperatureModifier, this.downfall);
    }
}
