/*
 * A search field with a 20 by 20 icon at its right edge, which shows a magnifier while the field
 * is empty and a cancel mark once text is typed. A click with button 1, or any click on the icon,
 * clears the text. Focus is dropped whenever a hover test finds the pointer outside the box, and
 * also on key 256. It can also set an inline suggestion taken from the first list entry whose name
 * contains the typed text.
 */
package com.evladex.configapi.client.screen.widget;

import com.evladex.configapi.client.screen.list.ValueList;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

/**
 * <p>
 * A custom implementation of {@link EditBox} that represents a search box.
 * </p>
 */
public class SearchBox extends EditBox {
    private static final Identifier SEARCH_MAGNIFIER = Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/search_magnifier.png");
    private static final Identifier SEARCH_MAGNIFIER_HIGHLIGHTED = Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/search_magnifier_highlighted.png");
    private static final Identifier CANCEL = Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/cancel.png");
    private static final Identifier CANCEL_HIGHLIGHTED = Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/cancel_highlighted.png");

    public SearchBox(Font font, int x, int y, int width, int height) {
        super(font, x, y, width, height, Component.translatable("itemGroup.search"));
        this.setHint(Component.literal("Search...").withStyle(ChatFormatting.DARK_GRAY));
        this.setTooltip(Tooltip.create(Component.literal("Search for the tooltip with '#'")));
        setTooltipDelay(Duration.ofSeconds(3));
    }

    @Override
    public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean isHovered) {
        // Clearing returns true, so EditBox's own click handling is skipped for these clicks.
        if (visible && (event.button() == 1 || isMouseOverImage(event.x(), event.y()))) {
            this.setValue("");
            return true;
        }
        return super.mouseClicked(event, isHovered);
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        boolean isWidgetAreaHovered = this.visible && mouseX >= this.getX()
                && mouseX < this.getX() + this.width && mouseY >= this.getY()
                && mouseY < this.getY() + this.height;

        // The hover test also drops focus: a focused box loses focus as soon as any call finds the
        // pointer outside, so this method has a side effect whenever it is called.
        if (!isWidgetAreaHovered && this.isFocused()) {
            this.setFocused(false);
        }

        return isWidgetAreaHovered;
    }

    @Override
    public boolean keyPressed(@NonNull KeyEvent keyEvent) {
        // Focus is dropped first and the key is still passed on, so EditBox still handles it as
        // usual.
        if (keyEvent.key() == 256) {
            this.setFocused(false);
        }
        return super.keyPressed(keyEvent);
    }

    @Override
    public void extractWidgetRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The icon is drawn after the base widget so that it lies on top of whatever the base
        // widget drew.
        super.extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);

        Identifier textureLocation;
        if (!isTextFieldEmpty()) {
            // The highlighted variant needs both widget hover and the pointer inside the icon
            // square.
            textureLocation = isHovered() && isMouseOverImage(mouseX, mouseY) ? CANCEL_HIGHLIGHTED : CANCEL;
        } else {
            textureLocation = isHovered() && isMouseOverImage(mouseX, mouseY) ? SEARCH_MAGNIFIER_HIGHLIGHTED : SEARCH_MAGNIFIER;
        }

        graphics.blit(RenderPipelines.GUI_TEXTURED, textureLocation, this.getX() + this.getWidth() - 20, this.getY(),
                0f, 0f, 20, 20, 20, 20);
    }

    public boolean isMouseOverImage(double mouseX, double mouseY) {
        // The icon square covers the rightmost 20 pixels. For example, x=10 and width=100 give x
        // from 90 up to but not including 110, and y from getY() up to getY()+20.
        int xPosition = this.getX() + this.getWidth() - 20;
        int yPosition = this.getY();
        int imageWidth = 20;
        int imageHeight = 20;

        return this.isVisible() && mouseX >= xPosition && mouseX < xPosition + imageWidth
                && mouseY >= yPosition && mouseY < yPosition + imageHeight;
    }

    public boolean isTextFieldEmpty() {
        return this.getValue().isEmpty();
    }

    /**
     * Acts on the box passed in rather than on this one; empty search text or no matching entry
     * clears the suggestion.
     */
    public void updateSearchTextFieldSuggestion(SearchBox searchTextField, String searchText, List<? extends ValueList.Entry<?>> list) {
        if (!searchText.isEmpty()) {
            Optional<? extends ValueList.Entry<?>> optional = list.stream().filter(info ->
                    info.getEntryName().toLowerCase().contains(searchText.toLowerCase())).findFirst();

            if (optional.isPresent()) {
                String displayName = optional.get().getEntryName();
                // Matching ignores case, and the suggestion is the rest of the name after the
                // match. For example, entry "Render Distance" searched with "dist" gives index 7
                // and the suggestion "ance".
                int index = displayName.toLowerCase().indexOf(searchText.toLowerCase());

                searchTextField.setSuggestion(displayName.substring(index + searchText.length()));
            } else {
                searchTextField.setSuggestion("");
            }
        } else {
            searchTextField.setSuggestion("");
        }
    }
}
