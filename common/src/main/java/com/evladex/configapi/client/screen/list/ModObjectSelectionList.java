package com.evladex.configapi.client.screen.list;

import com.evladex.configapi.client.ConfigScreenUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ObjectSelectionList;

import org.jspecify.annotations.NonNull;

/**
 * <p>
 * A custom implementation of {@link ObjectSelectionList} that allows for a list of mod objects to be displayed.
 * </p>
 *
 * @param <E> the entry type, this must be a subclass of {@link ObjectSelectionList.Entry}
 */
public class ModObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends ObjectSelectionList<E> {
    /**
     * The arguments are passed unchanged to ObjectSelectionList; itemHeight is the fixed row
     * height shared by every entry.
     */
    public ModObjectSelectionList(Minecraft mc, int width, int height, int contentY, int itemHeight) {
        super(mc, width, height, contentY, itemHeight);
    }

    /**
     * <p>
     * A custom implementation of {@link ObjectSelectionList.Entry} that represents an entry in the list
     * and overrides {@code extractContent} to highlight the entry when it is hovered.
     * </p>
     *
     * @param <E> the entry type, this must be a subclass of {@link ModObjectSelectionList.Entry}
     */
    public static abstract class Entry<E extends ModObjectSelectionList.Entry<E>> extends ObjectSelectionList.Entry<E> {
        /**
         * Draws only the hover highlight; subclasses that show their own content must override
         * this and call super to keep the highlight.
         */
        @Override
        public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean isHovered, float partialTick) {
            // Content X is shifted right by 5 before highlighting, so the highlight starts 5
            // pixels inside the entry's content area rather than at its left edge.
            ConfigScreenUtils.highlightEntry(graphicsExtractor, getContentX() + 5, getContentRight(), getContentY(), getContentHeight(), isHovered);
        }
    }
}
