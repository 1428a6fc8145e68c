package com.evladex.configapi.client.screen.list;

import com.evladex.configapi.client.ConfigScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

/**
 * <p>
 * A custom implementation of {@link ContainerObjectSelectionList} that allows for a list of mod values to be displayed.
 * </p>
 *
 * @param <E> the entry type, this must be a subclass of {@link ValueList.Entry}
 */
public class ValueList<E extends ValueList.Entry<E>> extends ContainerObjectSelectionList<E> {
    public ValueList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    /**
     * Asks every current entry to refresh itself, in list order. An empty list does nothing.
     */
    public void refreshEntries() {
        children().forEach(Entry::refreshEntry);
    }

    /**
     * A custom implementation of {@link ContainerObjectSelectionList.Entry} that represents an entry in the list
     * and overrides {@code extractContent} to highlight the entry when it is hovered.
     *
     * @param <E> the entry type, this must be a subclass of {@link ValueList.Entry}
     */
    public static abstract class Entry<E extends ValueList.Entry<E>> extends ContainerObjectSelectionList.Entry<E> {
        private final String entryName;
        /**
         * This one list is returned both as the focusable children and as the narratables, so any
         * widget added here is both clickable and narrated.
         */
        protected final List<AbstractWidget> children = new ArrayList<>();

        public Entry(String entryName) {
            this.entryName = entryName;
        }

        @Override
        public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY,
                                   boolean isHovered, float partialTick) {
            // The highlight starts 5 pixels inside the content area, matching
            // ModObjectSelectionList.Entry.
            ConfigScreenUtils.highlightEntry(graphicsExtractor, getContentX() + 5, getContentRight(), getContentY(), getContentHeight(), isHovered);
        }

        /**
         * Called by ValueList.refreshEntries; implementations update their widgets from the
         * current value.
         */
        public abstract void refreshEntry();

        @Override
        public @NotNull List<? extends NarratableEntry> narratables() {
            // Returns the live list rather than a copy, so changes to children show up in later
            // calls.
            return children;
        }

        @Override
        public @NotNull List<? extends GuiEventListener> children() {
            return children;
        }

        /**
         * This name is what SearchBox matches against, ignoring case.
         */
        public String getEntryName() {
            return entryName;
        }
    }
}
