/*
 * Edits a list-valued config entry as rows of text, one row per element, on top of the breadcrumb
 * screen base. The values list is a working copy that row edit boxes write into by index. Every
 * structural change (add, insert, remove, move, reset) changes that copy and then rebuilds all
 * rows, so each row's captured index matches its position again. Done joins the rows in the list's
 * toString form, runs the config's parser over the result and hands the parsed list to the
 * callback before returning to the previous screen, while Cancel returns without calling it.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ValueList;
import com.evladex.configapi.client.screen.widget.ConfigEditBox;
import com.evladex.configapi.config.ConfigValueTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class ListConfigScreen extends ModScreen {
    private final ConfigValueTypes.ConfigValue<List<?>> config;
    /**
     * Working copy seeded from the current value; edited rows store their raw text here as
     * strings, so elements can be a mix of original objects and strings until Done parses them.
     */
    private final List<Object> values;
    /**
     * Receives the parsed list only after a Done whose parse succeeded; it is not called on Cancel
     * or on a parse failure.
     */
    private final Consumer<List<Object>> onDone;
    /**
     * The config's comments joined with ", " and drawn centred below the title.
     */
    private final Component subtitle;

    private ListConfigScreen.ConfigList list;
    private Button doneButton;
    private Button cancelButton;
    private Button addEntryButton;
    private Button resetButton;

    public ListConfigScreen(ModScreen lastScreen, ConfigValueTypes.ConfigValue<List<?>> config, Consumer<List<Object>> onDone) {
        super(lastScreen, Component.literal(config.getKey()), lastScreen.getLogoId());
        this.config = config;
        this.values = new LinkedList<>(config.getValue());
        this.onDone = onDone;
        this.subtitle = Component.literal(config.getComments().stream().map(Objects::toString).collect(Collectors.joining(", ")));
    }

    @Override
    protected void init() {
        // Widgets here are registered with addWidget, so they take input but are drawn by hand in
        // extractRenderState.
        this.addWidget(list = new ConfigList(25));
        this.addWidget(doneButton = Button.builder(CommonComponents.GUI_DONE, (button) -> {
            List<?> parsedValues;
            try {
                // The rows hold typed text; the list's parser turns it into elements, as loading
                // the file does. A row that does not parse keeps the screen open.
                parsedValues = this.config.getParser().apply(this.values.toString());
            } catch (Exception e) {
                return;
            }
            // Wrapped in a new ArrayList so the callback receives its own mutable list rather than
            // whatever list the parser returned.
            this.onDone.accept(new ArrayList<>(parsedValues));
            this.onClose();
        }).bounds(this.width / 2, this.height - 27, 150, 20).build());

        // Bottom bar from left to right: Add at w/2-140 (70 wide), Cancel at w/2-70 (70 wide),
        // Done at w/2 (150 wide) and the reset icon at w/2+150; with a width of 400 they start at
        // 60, 130, 200 and 350, so they sit flush against each other.
        this.addWidget(cancelButton = Button.builder(CommonComponents.GUI_CANCEL, (button) -> this.onClose()).bounds(this.width / 2 - 70, this.height - 27, 70, 20).build());

        this.addWidget(addEntryButton = Button.builder(Component.literal("+ Add"), onPress -> list.addEntryToBottom()).bounds(this.width / 2 - 140, this.height - 27, 70, 20).build());
        this.addWidget(resetButton = ConfigScreenUtils.createIconResetButton(this.width / 2 + 150, this.height - 27, button -> {
            // Reset replaces the working copy with the defaults and rebuilds through
            // refreshEntries, which also scrolls back to the top.
            this.values.clear();
            this.values.addAll(this.config.getDefaultValue());
            this.list.refreshEntries();
        }));
        this.resetButton.setTooltip(Tooltip.create(ConfigScreenUtils.createTooltipText(this.config)));

        // Called last, so the logo and breadcrumb buttons are added after this screen's own
        // widgets.
        super.init();
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        // The base screen is drawn first so the list, bar buttons and subtitle appear over it.
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.list.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.cancelButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.addEntryButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.resetButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        // Recomputed every frame: reset is enabled only while the working copy differs from the
        // default under List.equals, compared element by element.
        this.resetButton.active = !this.values.equals(this.config.getDefaultValue());

        graphics.centeredText(this.font, this.subtitle, this.width / 2, 20, -1);
    }

    /**
     * Scrolling list of Entry rows built from the working copy. Each mutator clears all rows and
     * creates one Entry per index again, because an entry captures its index when built and would
     * otherwise act on the wrong element.
     */
    public class ConfigList extends ValueList<ListConfigScreen.Entry> {
        public ConfigList(int buttonSpacing) {
            super(ListConfigScreen.this.minecraft, ListConfigScreen.this.width, ListConfigScreen.this.height - 64, 32, buttonSpacing);
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }

        public void addEntryToBottom() {
            this.clearEntries();
            ListConfigScreen.this.values.add(ListConfigScreen.this.values.size(), "");
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }

        /**
         * Inserts an empty element at index and shifts later ones down; index may equal the size
         * to append, and a larger index makes LinkedList.add throw.
         */
        public void addEntry(int index) {
            this.clearEntries();
            ListConfigScreen.this.values.add(index, "");
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }

        /**
         * Removing shifts later elements up by one; the rebuilt rows pick up their new indices.
         */
        public void removeEntry(int index) {
            this.clearEntries();
            ListConfigScreen.this.values.remove(index);
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }

        public int getRowWidth() {
            return this.width;
        }

        /**
         * Same rebuild as refreshEntries but keeps the current scroll position, so moves and
         * removals do not jump the view to the top.
         */
        public void refreshEntriesWithoutSetScrollAmount() {
            super.refreshEntries();

            this.clearEntries();
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }

        @Override
        public void refreshEntries() {
            super.refreshEntries();

            this.clearEntries();
            this.setScrollAmount(0);
            for (int i = 0; i < ListConfigScreen.this.values.size(); i++) {
                this.addEntry(new ListConfigScreen.Entry(i));
            }
        }
    }

    /**
     * One row: an edit box for the element's text, stacked up and down arrows to its left, and
     * insert and remove buttons to its right. Every handler uses the index captured at
     * construction.
     */
    public class Entry extends ValueList.Entry<ListConfigScreen.Entry> {
        private final ConfigEditBox<?> editBox;
        private final Button moveUpButton;
        private final Button moveDownButton;
        private final Button addButton;
        private final Button removeButton;

        public Entry(int index) {
            super(ListConfigScreen.this.values.get(index).toString());

            Object currentValue = ListConfigScreen.this.values.size() > index ? ListConfigScreen.this.values.get(index) : "";
            this.editBox = new ConfigEditBox<>(font, 0, 0, 225, 20, ListConfigScreen.this.config);
            this.editBox.setValue(currentValue.toString());
            // Each edit overwrites the element at this row's index with the box text as a string.
            this.editBox.setResponder(newValue -> ListConfigScreen.this.values.set(index, newValue));

            this.moveUpButton = Button.builder(Component.literal("∧"), onPress -> {
                // The first row has nothing above it, so up does nothing there.
                if (index > 0) {
                    Collections.swap(ListConfigScreen.this.values, index, index - 1);
                    list.refreshEntriesWithoutSetScrollAmount();
                }
            }).bounds(0, 0, 20, 10).build();

            this.moveDownButton = Button.builder(Component.literal("∨"), onPress -> {
                // The last row has nothing below it, so down does nothing there.
                if (index < ListConfigScreen.this.values.size() - 1) {
                    Collections.swap(ListConfigScreen.this.values, index, index + 1);
                    list.refreshEntriesWithoutSetScrollAmount();
                }
            }).bounds(0, 0, 20, 10).build();

            // Inserts an empty row directly below this one; for example, + on index 2 of 4 adds at
            // index 3 and the old index 3 becomes index 4.
            this.addButton = Button.builder(Component.literal("+"), onPress -> list.addEntry(index + 1)).bounds(0, 0, 20, 20).build();

            this.removeButton = Button.builder(Component.literal("-"), onPress -> {
                // removeEntry already rebuilds the rows; they are rebuilt again keeping scroll,
                // then the view scrolls up by 20 pixels.
                list.removeEntry(index);
                list.refreshEntriesWithoutSetScrollAmount();
                list.setScrollAmount(list.scrollAmount() - 20);
            }).bounds(0, 0, 20, 20).build();

            this.children.add(this.editBox);
            this.children.add(this.moveUpButton);
            this.children.add(this.moveDownButton);
            this.children.add(this.addButton);
            this.children.add(this.removeButton);
        }

        @Override
        public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTick) {
            super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTick);

            // Horizontal layout is relative to half of getContentRight(); with that half at 200,
            // the arrows span 45–65, the 225-wide box 70–295, + 300–320 and - 320–340, leaving
            // 5-pixel gaps around the box. The arrows are 10 tall, so down sits 10 below up to
            // fill the 20-pixel row.
            this.editBox.setPosition(this.getContentRight() / 2 - 130, this.getContentY());
            this.editBox.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTick);

            this.moveUpButton.setPosition(this.getContentRight() / 2 - 155, this.getContentY());
            this.moveUpButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTick);

            this.moveDownButton.setPosition(this.getContentRight() / 2 - 155, this.getContentY() + 10);
            this.moveDownButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTick);

            this.addButton.setPosition(this.getContentRight() / 2 + 100, this.getContentY());
            this.addButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTick);

            this.removeButton.setPosition(this.getContentRight() / 2 + 120, this.getContentY());
            this.removeButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTick);
        }

        @Override
        public void refreshEntry() {}
    }
}
