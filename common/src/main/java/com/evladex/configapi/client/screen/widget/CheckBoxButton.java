/*
 * A 15 by 15 toggle button with a fixed "Deep Search" tooltip. Each press flips its checked state
 * and then reports it to a callback supplied by the caller. Because the flag is flipped before the
 * callback runs, the callback reads the new state through isChecked. setChecked changes the state
 * without calling the callback, so the button can be set from outside. Drawing picks one of four
 * textures from the hovered and checked flags.
 */
package com.evladex.configapi.client.screen.widget;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

/**
 * <p>
 * A custom implementation of {@link AbstractButton} representing a checkbox button.
 * It allows for toggling between checked and unchecked states.
 * </p>
 */
public class CheckBoxButton extends AbstractButton {
    private static final Identifier CHECKBOX = Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/checkbox.png");
    private static final Identifier CHECKBOX_HIGHLIGHTED = Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/checkbox_highlighted.png");
    private static final Identifier CHECKBOX_MARKED = Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/checkbox_marked.png");
    private static final Identifier CHECKBOX_MARKED_HIGHLIGHTED = Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/checkbox_marked_highlighted.png");
    /**
     * Runs after each press and receives this button, from which the new checked state can be
     * read.
     */
    private final OnPress onPress;
    private boolean isChecked;

    public CheckBoxButton(int x, int y, OnPress onPress) {
        super(x, y, 15, 15, CommonComponents.EMPTY);
        this.onPress = onPress;
        this.setTooltip(Tooltip.create(Component.literal("Deep Search")));
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Sets the state directly; unlike a press, it neither toggles nor calls the callback.
     */
    public void setChecked(boolean isSelected) {
        this.isChecked = isSelected;
    }

    @Override
    public void onPress(@NonNull InputWithModifiers inputWithModifiers) {
        // The toggle has to come before the callback so that the callback sees the updated state;
        // the input details are not used.
        this.isChecked = !isChecked;
        this.onPress.onPress(this);
    }

    @Override
    protected void extractContents(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, float partialTick) {
        Identifier textureLocation;

        // Hover picks the highlighted pair of textures, and the checked flag picks the marked
        // variant within that pair.
        if (this.isHovered()) {
            textureLocation = isChecked() ? CHECKBOX_MARKED_HIGHLIGHTED : CHECKBOX_HIGHLIGHTED;
        } else {
            textureLocation = isChecked() ? CHECKBOX_MARKED : CHECKBOX;
        }

        graphicsExtractor.blit(RenderPipelines.GUI_TEXTURED, textureLocation, getX(), getY(), 0f, 0f, 20, 20, 20, 20);
    }

    @Override
    protected void updateWidgetNarration(@NotNull NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }

    public interface OnPress {
        void onPress(CheckBoxButton checkBoxButton);
    }
}
