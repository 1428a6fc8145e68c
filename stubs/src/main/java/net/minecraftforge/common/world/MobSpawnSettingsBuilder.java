// Stand-in for Forge (net.minecraftforge.common.world.MobSpawnSettingsBuilder): only what configapi calls.
package net.minecraftforge.common.world;

import net.minecraft.world.level.biome.MobSpawnSettings;

/** The vanilla builder, as Forge hands it to biome modifiers. */
public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
}
