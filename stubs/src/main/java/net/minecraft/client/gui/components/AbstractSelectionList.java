// Stand-in for Minecraft (net.minecraft.client.gui.components.AbstractSelectionList): only what configapi calls.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps its entries, the selected and hovered entry and a scroll offset. Rows are laid out one
 * defaultEntryHeight apart from the top, each getRowWidth() wide and centred.
 */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int defaultEntryHeight;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;
    private @Nullable E selected;
    private @Nullable E hovered;
    private @Nullable E focusedEntry;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, CommonComponents.EMPTY);
        this.minecraft = minecraft;
        this.defaultEntryHeight = itemHeight;
    }

    public List<E> children() {
        return this.children;
    }

    protected int addEntry(E entry) {
        this.children.add(entry);
        return this.children.size() - 1;
    }

    protected void clearEntries() {
        this.children.clear();
        this.selected = null;
        this.hovered = null;
        this.focusedEntry = null;
    }

    public void setSelected(@Nullable E entry) {
        this.selected = entry;
    }

    public @Nullable E getSelected() {
        return this.selected;
    }

    public final @Nullable E getHovered() {
        return this.hovered;
    }

    public int getRowWidth() {
        return 220;
    }

    public int getRowLeft() {
        return this.getX() + this.width / 2 - this.getRowWidth() / 2 + 2;
    }

    public double scrollAmount() {
        return this.scrollAmount;
    }

    public void setScrollAmount(double scrollAmount) {
        this.scrollAmount = Math.max(0, Math.min(scrollAmount, this.maxScrollAmount()));
    }

    public int maxScrollAmount() {
        return Math.max(0, this.children.size() * this.defaultEntryHeight + 4 - (this.height - 4));
    }

    protected void repositionEntries() {
        int top = this.getY() + 4 - (int) this.scrollAmount;
        for (int i = 0; i < this.children.size(); i++) {
            E entry = this.children.get(i);
            entry.setX(this.getRowLeft());
            entry.setY(top + i * this.defaultEntryHeight);
            entry.setWidth(this.getRowWidth());
            entry.setHeight(this.defaultEntryHeight);
        }
    }

    protected @Nullable E getEntryAtPosition(double mouseX, double mouseY) {
        this.repositionEntries();
        for (E entry : this.children) {
            if (entry.isMouseOver(mouseX, mouseY)) return entry;
        }
        return null;
    }

    /** Lets each row on screen extract its content; the stand-in itself draws nothing. */
    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.repositionEntries();
        this.hovered = this.isMouseOver(mouseX, mouseY) ? this.getEntryAtPosition(mouseX, mouseY) : null;
        int bottom = this.getY() + this.height;
        for (E entry : List.copyOf(this.children)) {
            if (entry.getY() + entry.getHeight() >= this.getY() && entry.getY() <= bottom) {
                entry.extractContent(graphics, mouseX, mouseY, entry == this.hovered, partialTick);
            }
        }
    }

    /** A row that takes the click becomes focused and selected. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Clicks here reach rows only, whereas the game's list also takes clicks on its scrollbar
        // and starts dragging it.
        if (!this.isMouseOver(event.x(), event.y())) return false;
        E entry = this.getEntryAtPosition(event.x(), event.y());
        if (entry != null && entry.mouseClicked(event, doubleClick)) {
            if (this.focusedEntry != null && this.focusedEntry != entry) this.focusedEntry.setFocused(false);
            this.focusedEntry = entry;
            entry.setFocused(true);
            this.setSelected(entry);
            return true;
        }
        return false;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        E target = this.focusedEntry != null ? this.focusedEntry : this.selected;
        return target != null && target.keyPressed(event);
    }

    /**
     * Empty here, whereas the game's list narrates the hovered or focused entry and its position
     * among the entries.
     */
    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        private int x;
        private int y;
        private int width;
        private int height;
        private boolean focused;

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
        }

        @Override
        public void setFocused(boolean focused) {
            this.focused = focused;
        }

        @Override
        public boolean isFocused() {
            return this.focused;
        }

        public int getX() {
            return this.x;
        }

        public int getY() {
            return this.y;
        }

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getContentX() {
            return this.x + 2;
        }

        public int getContentY() {
            return this.y + 2;
        }

        public int getContentWidth() {
            return this.width - 4;
        }

        public int getContentHeight() {
            return this.height - 4;
        }

        public int getContentRight() {
            return this.getContentX() + this.getContentWidth();
        }
    }
}
