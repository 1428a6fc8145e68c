/*
 * Draws an icon: a fixed background texture filling the widget's bounds, then an optional logo on
 * top. Screen narration gets no output from it.
 */
package com.evladex.configapi.client.screen.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class IconWidget extends AbstractWidget {
    private static final Identifier LOGO_BACKGROUND = Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/logo_background.png");
    /**
     * When null, only the background is drawn.
     */
    private final @Nullable Identifier logo;

    public IconWidget(int x, int y, int width, int height, Component message, @Nullable Identifier logo) {
        super(x, y, width, height, message);
        this.logo = logo;
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        // Passing width and height as both drawn size and texture size maps the whole texture once
        // across the widget.
        graphics.blit(RenderPipelines.GUI_TEXTURED, LOGO_BACKGROUND, getX(), getY(), 0f, 0f, width, height, width, height);

        if (this.logo != null) {
            // The logo is one pixel smaller each way, so a 32x32 widget shows a 31x31 logo and
            // leaves the background's right and bottom edge visible.
            graphics.blit(RenderPipelines.GUI_TEXTURED, this.logo, getX(), getY(), 0f, 0f, width - 1, height - 1, width - 1, height - 1);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }
}
