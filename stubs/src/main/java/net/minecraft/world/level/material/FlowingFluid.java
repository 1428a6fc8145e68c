// Stand-in for Minecraft (net.minecraft.world.level.material.FlowingFluid): only what configapi calls.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
}
