// Stand-in for Minecraft (net.minecraft.world.attribute.EnvironmentAttributes): only what configapi calls.
package net.minecraft.world.attribute;

import net.minecraft.world.level.biome.MobSpawnSettings;

public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<MobSpawnSettings> NATURAL_MOB_SPAWNS = new EnvironmentAttribute<>("gameplay/natural_mob_spawns", () -> MobSpawnSettings.EMPTY);

    private EnvironmentAttributes() {
    }
}
