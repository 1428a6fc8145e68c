// Stand-in for Minecraft (net.minecraft.client.input.MouseButtonInfo): only what configapi calls.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {
}
