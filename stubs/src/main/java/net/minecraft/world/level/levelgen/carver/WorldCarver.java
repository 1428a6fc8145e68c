// Stand-in for Minecraft (net.minecraft.world.level.levelgen.carver.WorldCarver): only what configapi calls.
package net.minecraft.world.level.levelgen.carver;

public abstract class WorldCarver<C> {
}
