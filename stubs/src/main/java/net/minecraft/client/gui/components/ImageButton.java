// Stand-in for Minecraft (net.minecraft.client.gui.components.ImageButton): only what configapi calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.CommonComponents;

public class ImageButton extends Button {
    /**
     * Only stored here, whereas the game's button draws the sprite that matches its state.
     */
    protected final WidgetSprites sprites;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress) {
        super(x, y, width, height, CommonComponents.EMPTY, onPress, DEFAULT_NARRATION);
        this.sprites = sprites;
    }
}
