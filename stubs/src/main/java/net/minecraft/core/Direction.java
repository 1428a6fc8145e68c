// Stand-in for Minecraft (net.minecraft.core.Direction): only what configapi calls.
package net.minecraft.core;

public enum Direction {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST
}
