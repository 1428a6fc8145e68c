// Stand-in for Minecraft (net.minecraft.world.level.Explosion): only what configapi calls.
package net.minecraft.world.level;

public interface Explosion {
}
