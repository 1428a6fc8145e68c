// Stand-in for Minecraft (net.minecraft.client.gui.screens.Screen): only what configapi calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Holds its widgets: children receive clicks and keys, renderables are extracted each frame.
 * init(width, height) clears them and lets the screen build them again, as the game does on
 * opening and resizing.
 */
public abstract class Screen implements Renderable {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private @Nullable GuiEventListener focused;

    protected Screen(Component title) {
        this.title = title;
        this.minecraft = Minecraft.getInstance();
        this.font = this.minecraft.font;
    }

    public Component getTitle() {
        return this.title;
    }

    public final void init(int width, int height) {
        this.minecraft = Minecraft.getInstance();
        this.font = this.minecraft.font;
        this.width = width;
        this.height = height;
        this.clearWidgets();
        this.init();
    }

    protected void init() {
    }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
        this.renderables.add(widget);
        return this.addWidget(widget);
    }

    protected <T extends GuiEventListener & NarratableEntry> T addWidget(T listener) {
        this.children.add(listener);
        return listener;
    }

    protected void clearWidgets() {
        this.children.clear();
        this.renderables.clear();
        this.focused = null;
    }

    public List<? extends GuiEventListener> children() {
        return this.children;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : List.copyOf(this.renderables)) {
            renderable.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** The first child under the mouse gets the click and, if it takes it, the focus. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (GuiEventListener child : List.copyOf(this.children)) {
            if (child.isMouseOver(event.x(), event.y())) {
                if (child.mouseClicked(event, doubleClick)) this.setFocused(child);
                return true;
            }
        }
        return false;
    }

    /** Escape (256) closes the screen; other keys go to the focused child. */
    public boolean keyPressed(KeyEvent event) {
        // Escape always closes the screen here, and Tab or the arrow keys move no focus, unlike
        // the game, where shouldCloseOnEsc can keep a screen open and those keys move focus
        // between children.
        if (event.key() == 256) {
            this.onClose();
            return true;
        }
        return this.focused != null && this.focused.keyPressed(event);
    }

    public void setFocused(@Nullable GuiEventListener listener) {
        if (this.focused != null && this.focused != listener) this.focused.setFocused(false);
        this.focused = listener;
        if (listener != null) listener.setFocused(true);
    }

    public @Nullable GuiEventListener getFocused() {
        return this.focused;
    }

    public void onClose() {
        this.minecraft.setScreen(null);
    }
}
