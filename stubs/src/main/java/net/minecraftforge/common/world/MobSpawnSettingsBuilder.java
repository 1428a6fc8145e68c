// Stand-in for Forge (net.minecraftforge.common.world.MobSpawnSettingsBuilder): only what configapi calls.
package net.minecraftforge.common.world;

import net.minecraft.world.level.biome.MobSpawnSettings;

/** The vanilla builder, copied from a biome's spawn settings, as Forge hands it to biome modifiers. */
public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings original) {
        this.creatureGenerationProbability(original.getCreatureProbability());
        original.spawners.forEach((category, list) -> list.unwrap().forEach(entry -> this.addSpawn(category, entry.weight(), entry.value())));
        this.mobSpawnCosts.putAll(original.mobSpawnCosts);
    }
}
