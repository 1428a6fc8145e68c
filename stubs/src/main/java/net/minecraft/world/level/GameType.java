// Stand-in for Minecraft (net.minecraft.world.level.GameType): only what configapi calls.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR
}
