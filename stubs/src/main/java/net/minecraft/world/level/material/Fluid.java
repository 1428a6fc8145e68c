// Stand-in for Minecraft (net.minecraft.world.level.material.Fluid): only what configapi calls.
package net.minecraft.world.level.material;

public abstract class Fluid {
}
