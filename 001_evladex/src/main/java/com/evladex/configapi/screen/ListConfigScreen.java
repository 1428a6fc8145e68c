/*
 * Edits a list config as rows of text boxes with "+" and "-" buttons. The working copy is a
 * LinkedList made from the config's current value. Each row is bound to one index of that copy,
 * and typing writes the text back at that index. Adding or removing an item changes the copy and
 * rebuilds every row, so the indices stay aligned. An empty list shows one placeholder row that
 * has only a "+" button. Done passes the copy to onDone and Cancel drops it.
 */
package com.evladex.configapi.screen;

import com.evladex.configapi.core.ConfigValueTypes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class ListConfigScreen extends Screen {

    private final Screen lastScreen;
    private final ConfigValueTypes.ConfigValue<List<?>> config;
    /**
     * Edited items are stored as the typed Strings, and new items start as "", so after editing
     * the elements may no longer have their original types.
     */
    private final List<Object> values;

    private final Consumer<List<Object>> onDone;
    private final Component subtitle;
    private ListConfig list;
    private Button doneButton;
    private Button cancelButton;
    private Button resetButton;

    protected ListConfigScreen(Screen lastScreen, ConfigValueTypes.ConfigValue<List<?>> config, List<Object> values, Consumer<List<Object>> onDone) {
        super(Component.literal(config.getKey()));
        this.lastScreen = lastScreen;
        this.config = config;
        // Copied, so edits change only this list until Done hands it over.
        this.values = new LinkedList<>(config.getValue());
        this.onDone = onDone;

        // Unlike the enum screen, every comment is kept in the subtitle.
        this.subtitle = Component.literal(config.getComments().stream()
                .map(Objects::toString)
                .collect(Collectors.joining(", ")));
    }

    @Override
    protected void init() {
        addWidget(this.list = new ListConfig(25));

        addWidget(this.doneButton = Button.builder(CommonComponents.GUI_DONE, button -> {
            // The same live list object is passed on, not a further copy.
            this.onDone.accept(this.values);
            onClose();
        }).bounds(this.width / 2 - 150, this.height - 27, 150, 20).build());

        addWidget(this.cancelButton = Button.builder(CommonComponents.GUI_CANCEL, button -> {
            onClose();
        }).bounds(this.width / 2, this.height - 27, 150, 20).build());

        addWidget(this.resetButton = ConfigScreenUtils.createIconResetButtonWithCoordinates(this.width / 2 + 150, this.height - 27, button -> {
            // Replaces the contents with the defaults in place, then refresh rebuilds the rows and
            // scrolls back to the top.
            this.values.clear();
            this.values.addAll(this.config.getDefaultValue());
            this.list.refresh();
        }));
        this.resetButton.setTooltip(Tooltip.create(ConfigScreenUtils.createTooltipText(this.config)));
    }

    @Override
    public void onClose() {
        if (this.minecraft != null) this.minecraft.setScreen(this.lastScreen);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);

        renderBackground(graphics, mouseX, mouseY, partialTicks);

        this.list.render(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.render(graphics, mouseX, mouseY, partialTicks);
        this.cancelButton.render(graphics, mouseX, mouseY, partialTicks);
        this.resetButton.render(graphics, mouseX, mouseY, partialTicks);
        graphics.drawCenteredString(font, title, this.width / 2, 8, 0xffffff);
        graphics.drawCenteredString(font, this.subtitle, this.width / 2, 20, 0xffffff);
    }

    public class ListConfig extends ContainerObjectSelectionList<Entry> {

        public ListConfig(int spacing) {
            super(ListConfigScreen.this.minecraft, ListConfigScreen.this.width, ListConfigScreen.this.height - 60, 30, spacing);

            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new Entry(i));
            }
            // A row built with index -1 has no edit box and no remove button, and its "+" inserts
            // at index 0.
            if (children().isEmpty()) this.addEntry(new Entry(-1));
        }

        /**
         * This overloads the inherited addEntry(Entry). For example, with values [a, b], "+" on
         * row 0 calls addEntry(1), giving [a, "", b], and rows 0 to 2 are rebuilt.
         */
        public void addEntry(int i) {
            this.clearEntries();
            ListConfigScreen.this.values.add(i, "");
            for (int j = 0; j < ListConfigScreen.this.values.size(); j++) {
                this.addEntry(new Entry(j));
            }
            if (children().size() == 0) this.addEntry(new Entry(-1));
        }

        public void removeEntry(int i) {
            this.clearEntries();
            // remove(int) removes by index, not by object. Removing the last item leaves the list
            // empty, which brings back the placeholder row.
            ListConfigScreen.this.values.remove(i);
            for (int j = 0; j < ListConfigScreen.this.values.size(); j++) {
                this.addEntry(new Entry(j));
            }
            if (children().size() == 0) this.addEntry(new Entry(-1));
        }

        @Override
        public int getRowWidth() {
            return this.width;
        }

        protected int getScrollbarPosition() {
            return this.width - 70;
        }

        /**
         * Unlike addEntry and removeEntry, refresh resets the scroll position to 0.
         */
        public void refresh() {
            this.clearEntries();
            this.setScrollAmount(0D);
            for (int j = 0; j < ListConfigScreen.this.values.size(); j++) {
                this.addEntry(new ListConfigScreen.Entry(j));
            }
            if (children().isEmpty()) this.addEntry(new Entry(-1));
        }

    }

    /**
     * Declared on the screen rather than the list, so rows reach values and list directly.
     */
    public class Entry extends ContainerObjectSelectionList.Entry<Entry> {

        private final List<AbstractWidget> children = new ArrayList<>();
        private EditBox editBox= null;
        private Button removeButton = null;
        private final Button addButton;

        public Entry(int i) {
            if (i >= 0) {
                final Object currentValue = values.get(i);

                this.editBox = new EditBox(ListConfigScreen.this.font, 0, 0, 210, 20, Component.literal(currentValue.toString()));
                this.editBox.setValue(currentValue.toString());
                // The index is captured when the row is built. That stays correct only because
                // every insertion or removal rebuilds all the rows.
                this.editBox.setResponder(value -> values.set(i, value));
                this.removeButton = Button.builder(Component.literal("-"), button -> list.removeEntry(i)).bounds(0, 0, 20, 20).build();
            }
            // Inserts after this row. On the placeholder row, i + 1 is 0.
            this.addButton = Button.builder(Component.literal("+"), button -> list.addEntry(i + 1)).bounds(0, 0, 20, 20).build();

            // The children order (edit box, "+", "-") is the order that input, focus and narration
            // see.
            if (this.editBox != null) children.add(this.editBox);
            children.add(this.addButton);
            if (this.removeButton != null) children.add(this.removeButton);
        }

        @Override
        public void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
            if (this.isMouseOver(mouseX,mouseY)) {
                final int color = 0x807F7F7F;
                graphics.fill(left - 5, top - 1, width + 5, top + height, color);
            }
            if (this.editBox != null) {
                // Positions come from width, not left. With width 400, the edit box starts at x
                // 60, "-" at 300 and "+" at 320.
                this.editBox.setPosition(width / 2 - 140, top);
                this.editBox.render(graphics, mouseX, mouseY, partialTicks);
            }
            this.addButton.setPosition(width / 2 + 120, top);
            this.addButton.render(graphics, mouseX, mouseY, partialTicks);
            if (this.removeButton != null) {
                this.removeButton.setPosition(width / 2 + 120 - 20, top);
                this.removeButton.render(graphics, mouseX, mouseY, partialTicks);
            }
        }

        @Override
        public @NotNull List<? extends NarratableEntry> narratables() {
            // The same list serves both narration and event handling.
            return this.children;
        }

        @Override
        public @NotNull List<? extends GuiEventListener> children() {
            return this.children;
        }

    }

}
