// Stand-in for Minecraft (net.minecraft.nbt.Tag): only what configapi calls.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
