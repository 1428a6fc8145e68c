/*
 * A button that draws an image and a text label side by side, centred together as one block on the
 * standard button background. The button's own message is empty, so the built-in label drawing
 * adds nothing. The real text is kept in a separate field and drawn by hand next to the image.
 */
package com.evladex.configapi.client.screen.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

/**
 * <p>
 * A custom implementation of {@link Button} that represents a button with both text and an image.
 * </p>
 */
public class ImageTextButton extends Button {
    private final Component buttonText;

    private final Identifier image;
    private final int imageWidth;
    private final int imageHeight;

    public ImageTextButton(int x, int y, int width, int height, Component message, Identifier image,
                           int imageWidth, int imageHeight, OnPress onPress) {
        super(x, y, width, height, CommonComponents.EMPTY, onPress, DEFAULT_NARRATION);
        this.buttonText = message;
        this.image = image;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void extractContents(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, float partialTick) {
        extractDefaultSprite(graphicsExtractor);
        extractDefaultLabel(graphicsExtractor.textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE));

        int textWidth = Minecraft.getInstance().font.width(this.buttonText);
        // The image, a 2 pixel gap and the text form one block; textX below uses the same gap.
        int totalContentWidth = this.imageWidth + 2 + textWidth;
        // Centres the block within the button and shifts it 1 pixel left. For example, x=0,
        // width=100, an image 16 wide and text 40 wide give a total of 58, so startX is (42/2)-1 =
        // 20 and the text starts at 38.
        int startX = (this.getX() + (this.width - totalContentWidth) / 2) - 1;

        int imageX = startX;
        int textX = startX + this.imageWidth + 2;

        graphicsExtractor.blit(RenderPipelines.GUI_TEXTURED, this.image, imageX, this.getY(), 0f, 0f,
                this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);

        // The text y uses integer division, so a height of 20 gives 20/2/2+1 = 6 pixels below the
        // top; colour -1 is opaque white.
        graphicsExtractor.text(Minecraft.getInstance().font, this.buttonText, textX, this.getY() +
                (this.height / 2 / 2) + 1, -1);
    }

    public Identifier getImage() {
        return image;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }
}
