// Stand-in for Minecraft (net.minecraft.world.level.block.entity.FuelValues): only what configapi calls.
package net.minecraft.world.level.block.entity;

public class FuelValues {
}
