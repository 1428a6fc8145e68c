// Stand-in for Minecraft (net.minecraft.world.level.entity.EntityAccess): only what configapi calls.
package net.minecraft.world.level.entity;

public interface EntityAccess {
}
