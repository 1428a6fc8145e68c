// Stand-in for Minecraft (net.minecraft.client.gui.components.ImageWidget): only what configapi calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;

public class ImageWidget extends AbstractWidget {
    private final Identifier texture;
    private final int textureWidth;
    private final int textureHeight;

    private ImageWidget(int width, int height, Identifier texture, int textureWidth, int textureHeight) {
        super(0, 0, width, height, CommonComponents.EMPTY);
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static ImageWidget texture(int width, int height, Identifier texture, int textureWidth, int textureHeight) {
        return new ImageWidget(width, height, texture, textureWidth, textureHeight);
    }

    /**
     * Draws nothing, whereas the game's widget blits its texture at its position.
     */
    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
