// Stand-in for Minecraft (net.minecraft.client.gui.components.EditBox): only what configapi calls.
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/** Keeps its text, tests it against the filter and reports each change to the responder. The cursor is always at the end. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    /** The game's default limit. */
    private int maxLength = 32;
    private Predicate<String> filter = Objects::nonNull;
    private @Nullable Consumer<String> responder;
    private @Nullable String suggestion;
    private @Nullable Component hint;
    private int textColor = 0xFFE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (this.value.length() > maxLength) {
            this.value = this.value.substring(0, maxLength);
            this.onValueChange();
        }
    }

    public void setValue(String text) {
        if (this.filter.test(text)) {
            this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
            this.onValueChange();
        }
    }

    public String getValue() {
        return this.value;
    }

    /** Types text at the cursor (the end), as typing does. */
    public void insertText(String text) {
        // Appends the text as given, whereas the game's box first strips characters that are not
        // allowed in chat.
        String inserted = this.value + text;
        if (inserted.length() > this.maxLength) inserted = inserted.substring(0, this.maxLength);
        if (!inserted.equals(this.value) && this.filter.test(inserted)) {
            this.value = inserted;
            this.onValueChange();
        }
    }

    private void onValueChange() {
        if (this.responder != null) this.responder.accept(this.value);
    }

    public void setSuggestion(@Nullable String suggestion) {
        this.suggestion = suggestion;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /** Backspace (259) removes the last character while the box is focused. */
    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!this.isVisible() || !this.isFocused()) return false;
        // Modifiers and every other key are ignored here, whereas the game's box also deletes a
        // whole word on Ctrl+Backspace and handles Delete, the arrow keys, Home, End and the
        // clipboard shortcuts.
        if (event.key() == 259) {
            if (!this.value.isEmpty()) {
                String shortened = this.value.substring(0, this.value.length() - 1);
                if (this.filter.test(shortened)) {
                    this.value = shortened;
                    this.onValueChange();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Draws nothing, whereas the game's box draws its text, hint, suggestion and cursor.
     */
    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }
}
