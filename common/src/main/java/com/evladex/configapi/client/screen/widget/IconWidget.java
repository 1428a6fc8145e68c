package com.evladex.configapi.client.screen.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class LogoWidget extends AbstractWidget {
    private static final ResourceLocation LOGO_BACKGROUND = new ResourceLocation("configapi", "textures/gui/widget/logo_background.png");
    /**
     * When null, only the background is drawn.
     */
    private final @Nullable ResourceLocation logo;

    public LogoWidget(int x, int y, int width, int height, @Nullable ResourceLocation logo) {
        super(x, y, width, height, Component.literal("Logo Widget"));
        this.logo = logo;
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Background is drawn first so the logo, when present, is painted over it.
        graphics.blit(LOGO_BACKGROUND, getX(), getY(), width, height, width, height);

        if (this.logo != null) {
            // The logo covers one pixel less in each dimension, leaving the background's right and
            // bottom edges visible.
            graphics.blit(this.logo, getX(), getY(), width - 1, height - 1, width - 1, height - 1);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }
}
