// Stand-in for Minecraft (net.minecraft.client.input.MouseButtonEvent): only what configapi calls.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) implements InputWithModifiers {
    public int button() {
        return this.buttonInfo.button();
    }

    @Override
    public int input() {
        return this.button();
    }

    @Override
    public int modifiers() {
        return this.buttonInfo.modifiers();
    }
}
