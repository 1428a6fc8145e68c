// Stand-in for Minecraft (net.minecraft.world.Clearable): only what configapi calls.
package net.minecraft.world;

public interface Clearable {
    void clearContent();
}
