// Stand-in for Minecraft (net.minecraft.util.StringRepresentable): only what configapi calls.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
