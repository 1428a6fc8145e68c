// Stand-in for Minecraft (net.minecraft.world.InteractionHand): only what configapi calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
