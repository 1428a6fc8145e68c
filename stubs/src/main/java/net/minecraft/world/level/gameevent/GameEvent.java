// Stand-in for Minecraft (net.minecraft.world.level.gameevent.GameEvent): only what configapi calls.
package net.minecraft.world.level.gameevent;

public record GameEvent(int notificationRadius) {
}
