// Stand-in for Minecraft (net.minecraft.client.input.InputWithModifiers): only what configapi calls.
package net.minecraft.client.input;

public interface InputWithModifiers {
    int input();

    int modifiers();
}
