// Stand-in for Minecraft (net.minecraft.client.gui.GuiGraphicsExtractor): only what configapi calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Collects what a frame would draw; the stand-in draws nothing. */
public class GuiGraphicsExtractor {
    private static final ActiveTextCollector NO_TEXT = new ActiveTextCollector() {};

    public void text(Font font, String text, int x, int y, int color) {
    }

    public void text(Font font, Component text, int x, int y, int color) {
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void setTooltipForNextFrame(List<Component> lines, int mouseX, int mouseY) {
    }

    public ActiveTextCollector textRendererForWidget(AbstractWidget widget, HoveredTextEffects hoveredTextEffects) {
        // Ignores both arguments and returns one shared empty collector, whereas the game's
        // collector draws the widget's label with the given hover effect.
        return NO_TEXT;
    }

    public enum HoveredTextEffects {
        NONE
    }
}
