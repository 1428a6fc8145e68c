// Stand-in for Minecraft (net.minecraft.client.gui.Font): only what configapi calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /** No glyphs are loaded: every character is measured as the default font's common 5 pixels plus 1 of spacing. */
    private static final int CHAR_WIDTH = 6;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int width(Component text) {
        return this.width(text.getString());
    }
}
