// Stand-in for Minecraft (net.minecraft.client.input.KeyEvent): only what configapi calls.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) implements InputWithModifiers {
    @Override
    public int input() {
        return this.key;
    }
}
