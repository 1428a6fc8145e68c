/*
 * Builds a client screen that lists the config values of one folder level, each with a widget that
 * writes edits straight into the config. The constructor captures the config data and the level,
 * and init builds the list, which walks every config value once. Values in the opened folder get a
 * value row, and each subfolder one level deeper gets one category button that opens a nested
 * ConfigScreen at level + 1, with the folder path as its subtitle. allEntries keeps the full set
 * of rows so the search box can filter them and Reset All can refresh them. Done returns to the
 * screen that opened this one.
 */
package com.evladex.configapi.screen;

import com.evladex.configapi.core.Config;
import com.evladex.configapi.core.ConfigData;
import com.evladex.configapi.core.ConfigValueTypes;
import com.evladex.configapi.core.ConfigValueTypes.ConfigValue;
import com.evladex.configapi.core.ConfigValueTypes.NumberValue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class ConfigScreen extends Screen {

    /**
     * Screen restored by onClose; for nested screens this is the parent ConfigScreen that owns the
     * clicked category button.
     */
    private final Screen lastScreen;
    private ConfigScreen.ConfigScreenList list;
    private Button doneButton;
    private EditBox searchBox;
    private Button resetAllButton;

    /**
     * Outer Config, used by EnumEntry and ListEntry to read and write values by key, and handed on
     * to every nested screen.
     */
    public final Config config;

    /**
     * Full row set, copied in init right after the list is built; updateList filters from this
     * copy so rows hidden by a search come back when the filter changes.
     */
    private List<ConfigScreenList.Entry> allEntries;
    public final ConfigData configData;
    /**
     * Folder depth shown by this screen, 0 for the root; a category button opens the next screen
     * at this value plus one.
     */
    public final int categoryLevel;
    /**
     * Also used by the list constructor as the opened folder path, so nested screens must be given
     * the path's List.toString form.
     */
    private final Component subtitle;
    private final String modDisplayName;

    /**
     * configData is read once here. The title joins the display name, " - " and the config's file
     * name.
     */
    public ConfigScreen(Screen lastScreen, String modDisplayName, Component subtitle, Config config, int categoryLevel) {
        super(Component.literal(modDisplayName + " - " + config.getFileName()));
        this.lastScreen = lastScreen;
        this.modDisplayName = modDisplayName;
        this.subtitle = subtitle;
        this.config = config;
        this.categoryLevel = categoryLevel;
        this.configData = config.getConfigData();
    }

    /**
     * Runs on every (re)initialisation, such as a resize, so the list and allEntries are rebuilt
     * from the config each time. The list must exist before allEntries copies its rows. addWidget
     * registers widgets for input only, which is why render draws each of them itself.
     */
    protected void init() {
        addWidget(list = new ConfigScreenList(25));
        // Done sits right of centre, 150 wide, with the search box filling the 150 px left of
        // centre and Reset All placed just past Done's right edge.
        addWidget(doneButton = Button.builder(CommonComponents.GUI_DONE, button -> onClose()).bounds(width / 2, height - 27, 150, 20).build());
        // A separate copy is needed because updateList clears and refills list.children() in
        // place.
        allEntries = new ArrayList<>(list.children());
        addWidget(searchBox = new EditBox(font, width / 2 - 150, height - 27, 150, 20, Component.empty()));
        // The responder fires on every text change, so filtering is live.
        searchBox.setResponder(this::updateList);
        searchBox.setHint(Component.literal("Search...").withStyle(ChatFormatting.DARK_GRAY));

        // After the bulk reset, refreshEntries pushes the restored values into every row's
        // widgets, including rows filtered out by the search.
        addWidget(resetAllButton = Button.builder(Component.literal("Reset All"), button -> {
            config.resetAllConfigs();
            list.refreshEntries();
        }).bounds(width / 2 + 150, height - 27, 40, 20).build());
        resetAllButton.setTooltip(Tooltip.create(Component.literal("Buggy")));
    }

    /**
     * Matches case-insensitively on each row's tooltip text, not only its key. An empty filter
     * matches every row, since contains("") is true, restoring the full list in its original
     * order.
     */
    public void updateList(String filter) {
        List<ConfigScreenList.Entry> matchingEntries = new ArrayList<>();
        for (ConfigScreenList.Entry entry : allEntries) {
            if (entry.tooltipText.getString().toLowerCase().contains(filter.toLowerCase())) {
                matchingEntries.add(entry);
            }
        }
        // Rows are swapped in place in the list's own children.
        list.children().clear();
        list.children().addAll(matchingEntries);
        // Scrolling back to the top keeps a shorter list from being left scrolled past its end.
        list.setScrollAmount(0);
    }

    /**
     * Draws the background first, then the list and bottom controls, then the title at y 8 and the
     * subtitle at y 18 on top of them.
     */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        list.render(guiGraphics, mouseX, mouseY, partialTicks);
        searchBox.render(guiGraphics, mouseX, mouseY, partialTicks);
        doneButton.render(guiGraphics, mouseX, mouseY, partialTicks);
        resetAllButton.render(guiGraphics, mouseX, mouseY, partialTicks);
        guiGraphics.drawCenteredString(font, title, width / 2, 8, 0xffffff);
        guiGraphics.drawCenteredString(font, subtitle, width / 2, 18, 0xffffff);
    }

    /**
     * minecraft is only set once the screen is initialised, hence the null check.
     */
    public void onClose() {
        if (minecraft != null) {
            minecraft.setScreen(lastScreen);
        }
    }

    /**
     * Scrolling list of rows for the opened folder, built once in its constructor from configData.
     */
    public class ConfigScreenList extends ContainerObjectSelectionList<ConfigScreenList.Entry> {

        /**
         * The list spans the full screen width and is 60 px shorter than the screen, starting at y
         * 30; buttonSpacing is passed as the row height.
         */
        public ConfigScreenList(int buttonSpacing) {
            super(ConfigScreen.this.minecraft, ConfigScreen.this.width, ConfigScreen.this.height - 60, 30, buttonSpacing);
            HashSet<String> addedFolders = new HashSet<>();
            // Each value is visited once; the row order follows the iteration order of the config
            // value map.
            for (ConfigValue<?> config : configData.getConfigValues().values()) {
                // The last path element is the value's own key and the rest is its folder, so path
                // [a, b, x] gives folder [a, b]. An empty path would make subList throw.
                List<String> folderPath = config.getPath().subList(0, config.getPath().size() - 1);

                // Values on this level are shown directly, values one level deeper are grouped into a category button
                if (folderPath.size() == categoryLevel) {
                    // The subtitle holds the opened folder path as printed by List.toString, for
                    // example "[a, b]" (empty on level 0). Stripping the brackets gives "a, b",
                    // which must equal this value's folder path joined the same way, so only
                    // values in the opened folder are shown.
                    if (String.join(", ", folderPath).equals(subtitle.getString().replace("[", "").replace("]", ""))) {
                        addConfigToEntry(config);
                    }
                } else if (folderPath.size() == categoryLevel + 1) {
                    // Values nested deeper than one level below are skipped here and only appear
                    // once their folder is opened. Example: at level 1 with folder [a, b], the
                    // button is named "b" and its parent [a] must match the subtitle "[a]".
                    String folderName = folderPath.get(categoryLevel);
                    // addedFolders ensures one button per folder name even though many values
                    // share that folder; the folder's parent path must be the opened one.
                    if (!addedFolders.contains(folderName) && String.join(", ", folderPath.subList(0, categoryLevel)).equals(subtitle.getString().replace("[", "").replace("]", ""))) {
                        // The first value seen in a folder supplies the full folder path, which is
                        // the path the nested screen will open.
                        addEntry(new CategoryEntry(folderName, folderPath, categoryLevel));
                        addedFolders.add(folderName);
                    }
                }
            }
        }

        /**
         * Chooses the row type from the runtime type of the current value, tested in order:
         * Boolean, Enum, List, then NumberValue by the config's own class. Anything else gets a
         * plain text row. T and E exist only to type the unchecked casts.
         */
        public <T extends Number & Comparable<T>, E extends Enum<E>> void addConfigToEntry(ConfigValue<?> config) {
            Object value = config.getValue();

            if (value instanceof Boolean) {
                addEntry(new BooleanEntry((ConfigValue<Boolean>) config));
            } else if (value instanceof Enum<?>) {
                addEntry(new EnumEntry<>((ConfigValue<Enum<E>>) config));
            } else if (value instanceof List<?>) {
                addEntry(new ListEntry((ConfigValue<List<?>>) config));
            } else if (config instanceof ConfigValueTypes.NumberValue<?>) {
                addEntry(new NumberValueEntry<>((ConfigValue<T>) config));
            } else {
                addEntry(new ConfigValueEntry<>((ConfigValue<T>) config));
            }
        }

        /**
         * Rows get the full list width, which the entries use as the width parameter to place
         * widgets from the right edge.
         */
        public int getRowWidth() {
            return width;
        }

        /**
         * Places the scrollbar 70 px in from the right edge.
         */
        protected int getScrollbarPosition() {
            return width - 70;
        }

        /**
         * Rereads every entry from the config, those hidden by the search filter too, used after a
         * bulk reset so widgets show the restored values.
         */
        public void refreshEntries() {
            allEntries.forEach(Entry::refreshEntry);
        }

        /**
         * After the rows are drawn, the hovered row's tooltip text is queued for this frame.
         */
        @Override
        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            super.renderWidget(guiGraphics, mouseX, mouseY, partialTicks);
            Entry entry = getHovered();
            if (entry != null) {
                if (entry.tooltip != null) {
                    setTooltipForNextRenderPass(entry.tooltipText);
                }
            }
        }

        /**
         * Base row. children serves both input handling and narration, and tooltipText doubles as
         * the text the search box matches against.
         */
        public abstract static class Entry extends net.minecraft.client.gui.components.ContainerObjectSelectionList.Entry<ConfigScreenList.Entry> {
            public final List<AbstractWidget> children = new ArrayList<>();
            public final Component tooltipText;
            public final Tooltip tooltip;

            public Entry(Component tooltipText) {
                this.tooltipText = tooltipText;
                this.tooltip = Tooltip.create(this.tooltipText);
            }

            /**
             * Hovered rows get a half-transparent grey fill (alpha 0x80) reaching from 5 px left
             * of the row to x = width + 5.
             */
            public void render(GuiGraphics guiGraphics, int entryIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                if (isMouseOver(mouseX, mouseY)) {
                    int color = 0x807F7F7F;
                    guiGraphics.fill(left - 5, top - 1, width + 5, top + height, color);
                }
            }

            /**
             * Rereads the stored value into the row's widgets; called for every row by Reset All.
             */
            public abstract void refreshEntry();

            @NotNull
            @Override
            public List<? extends NarratableEntry> narratables() {
                return children;
            }

            @NotNull
            @Override
            public List<? extends GuiEventListener> children() {
                return children;
            }
        }

        /**
         * Row holding one button that opens the named subfolder in a nested ConfigScreen.
         */
        public class CategoryEntry extends Entry {
            private final Button button;

            public CategoryEntry(String category, List<String> folderPath, int categoryLevel) {
                super(ConfigScreenUtils.createTooltipTextForCategory(configData, category, folderPath));

                button = Button.builder(Component.literal(category), b -> {
                    // The subtitle is folderPath.toString(), such as "[a, b]", which the nested
                    // list strips of brackets to match its values' folders.
                    ConfigScreen newScreen = new ConfigScreen(ConfigScreen.this, modDisplayName, Component.literal(folderPath.toString()), config, categoryLevel + 1);
                    Objects.requireNonNull(ConfigScreen.this.minecraft).setScreen(newScreen);
                }).bounds(0, 0, 0, 20).build();
                children.add(button);
            }

            @Override
            public void render(GuiGraphics guiGraphics, int entryIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                super.render(guiGraphics, entryIndex, top, left, width, height, mouseX, mouseY, isMouseOver, partialTicks);

                // The button is stretched to leave a 75 px margin on each side.
                button.setWidth(width - 150);
                button.setPosition(left + 75, top);
                button.render(guiGraphics, mouseX, mouseY, partialTicks);
            }

            /**
             * A folder has no value of its own, so there is nothing to reread.
             */
            @Override
            public void refreshEntry() {
            }
        }

        /**
         * Row for a single config value. Subclasses must assign resetButton and add it to
         * children; the base render places it at width - 95.
         */
        public abstract static class ConfigEntry extends Entry {
            public Button resetButton = null;
            public final ConfigValue<?> config;

            public ConfigEntry(ConfigValue<?> config) {
                super(ConfigScreenUtils.createTooltipText(config));
                this.config = config;
            }

            @Override
            public void render(GuiGraphics guiGraphics, int entryIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                super.render(guiGraphics, entryIndex, top, left, width, height, mouseX, mouseY, isMouseOver, partialTicks);
                if (resetButton != null) {
                    resetButton.setPosition(width - 95, top);
                    resetButton.render(guiGraphics, mouseX, mouseY, partialTicks);
                    // The reset button is only enabled while the value differs from its default.
                    // It is set after drawing, so a change shows on the next frame.
                    resetButton.active = !config.getValue().equals(config.getDefaultValue());
                }
            }

            @Override
            public abstract void refreshEntry();
        }

        /**
         * Text row for any value type without a dedicated editor; the config's parser turns the
         * text into a value.
         */
        public class ConfigValueEntry<T> extends ConfigEntry {
            private final EditBox editBox;

            public ConfigValueEntry(ConfigValue<T> config) {
                super(config);
                // Created at 0,0 because render sets the real position on every frame.
                editBox = new EditBox(font, 0, 0, 100, 20, Component.literal(config.getKey()));
                // Filling the text before the responder is attached keeps the initial fill from
                // writing back into the config.
                refreshEntry();
                editBox.setResponder(newValue -> {
                    try {
                        // Each keystroke that parses is stored at once and shown in white. A parse
                        // failure colours the text red and stores nothing.
                        T parsedValue = config.getParser().apply(newValue);
                        config.setValue(parsedValue);
                        editBox.setTextColor(0xffffff);
                    } catch (Exception e) {
                        editBox.setTextColor(0xff0000);
                    }
                });
                resetButton = ConfigScreenUtils.createIconResetButton(config, editBox);

                children.add(editBox);
                children.add(resetButton);
            }

            @Override
            public void render(GuiGraphics guiGraphics, int entryIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                super.render(guiGraphics, entryIndex, top, left, width, height, mouseX, mouseY, isMouseOver, partialTicks);
                // The edit box sits at width - 195, left of the reset button. The key label is at
                // left + 75 and vertically centred: top + 20 / 2 - 3 = top + 7.
                editBox.setPosition(width - 195, top);
                editBox.render(guiGraphics, mouseX, mouseY, partialTicks);

                guiGraphics.drawString(font, config.getKey(), left + 75, top + editBox.getHeight() / 2 - 3, 0xffffff);
            }

            @Override
            public void refreshEntry() {
                editBox.setValue(config.getValue().toString());
            }
        }

        /**
         * Text row for numbers that also enforces the value's range before storing.
         */
        public class NumberValueEntry<T extends Number & Comparable<T>> extends ConfigEntry {
            private final EditBox editBox;

            public NumberValueEntry(ConfigValue<T> config) {
                super(config);
                editBox = new EditBox(font, 0, 0, 100, 20, Component.literal(config.getKey()));
                refreshEntry();
                editBox.setResponder(newValue -> {
                    try {
                        T parsedValue = config.getParser().apply(newValue);
                        // An out-of-range number is routed into the catch, so with a range of 0 to
                        // 10, typing "15" parses but turns red and is not stored.
                        if (config instanceof NumberValue<T> numberConfig && !numberConfig.isInRange(parsedValue)) {
                            throw new Exception();
                        }
                        config.setValue(parsedValue);
                        editBox.setTextColor(0xffffff);
                    } catch (Exception e) {
                        editBox.setTextColor(0xff0000);
                    }
                });
                resetButton = ConfigScreenUtils.createIconResetButton(config, editBox);

                children.add(editBox);
                children.add(resetButton);
            }

            @Override
            public void render(GuiGraphics guiGraphics, int entryIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                super.render(guiGraphics, entryIndex, top, left, width, height, mouseX, mouseY, isMouseOver, partialTicks);
                editBox.setPosition(width - 195, top);
                editBox.render(guiGraphics, mouseX, mouseY, partialTicks);

                guiGraphics.drawString(font, config.getKey(), left + 75, top + editBox.getHeight() / 2 - 3, 0xffffff);
            }

            @Override
            public void refreshEntry() {
                editBox.setValue(config.getValue().toString());
            }
        }

        /**
         * Toggle row in which each click flips the value and stores it immediately through the
         * create callback.
         */
        public class BooleanEntry extends ConfigEntry  {
            private final CycleButton<Boolean> button;

            public BooleanEntry(ConfigValue<Boolean> config) {
                super(config);
                button = CycleButton.booleanBuilder(Component.literal("true").withStyle(ChatFormatting.GREEN), Component.literal("false").withStyle(ChatFormatting.RED))
                        .displayOnlyValue()
                        .create(0, 0, 100, 20, Component.literal(config.getKey()), (button, value) -> config.setValue(value));
                // Sets the toggle's starting state from the stored value.
                refreshEntry();
                resetButton = ConfigScreenUtils.createIconResetButton(config, button);

                children.add(button);
                children.add(resetButton);
            }

            @Override
            public void render(GuiGraphics guiGraphics, int entryIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                super.render(guiGraphics, entryIndex, top, left, width, height, mouseX, mouseY, isMouseOver, partialTicks);
                button.setPosition(width - 195, top);
                button.render(guiGraphics, mouseX, mouseY, partialTicks);

                guiGraphics.drawString(font, config.getKey(), left + 75, top + button.getHeight() / 2 - 3, 0xffffff);
            }

            @Override
            public void refreshEntry() {
                button.setValue((Boolean) config.getValue());
            }
        }

        /**
         * Row with a cycle button over all constants of the enum, plus an edit button that opens
         * an EnumConfigScreen for picking a value.
         */
        public class EnumEntry<E extends Enum<E>> extends ConfigEntry  {
            private final CycleButton<E> button;
            private final Button enumEditButton;

            public EnumEntry(ConfigValue<Enum<E>> config) {
                super(config);
                // getDeclaringClass is used rather than getClass so that constants with their own
                // bodies still yield the enum type itself.
                @SuppressWarnings("unchecked") Class<E> enumClass = (Class<E>) config.getDefaultValue().getDeclaringClass();
                EnumSet<E> enumValues = EnumSet.allOf(enumClass);

                button = CycleButton.<E>builder(value -> Component.literal(value.name()))
                        .withValues(enumValues)
                        .displayOnlyValue()
                        .create(0, 0, 100, 20, Component.literal(config.getKey()), (button, value) ->
                                config.setValue(value));
                refreshEntry();

                enumEditButton = ConfigScreenUtils.createEditButton(b -> {
                    // The picked value is stored through the outer Config by key, the same path
                    // refreshEntry reads from.
                    EnumConfigScreen<E> newScreen = new EnumConfigScreen<>(ConfigScreen.this, config, value -> ConfigScreen.this.config.setValue(config.getKey(), value));
                    Objects.requireNonNull(minecraft).setScreen(newScreen);
                });
                resetButton = ConfigScreenUtils.createIconResetButton(config, button);

                children.add(button);
                children.add(enumEditButton);
                children.add(resetButton);
            }

            @Override
            public void render(GuiGraphics guiGraphics, int entryIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                super.render(guiGraphics, entryIndex, top, left, width, height, mouseX, mouseY, isMouseOver, partialTicks);

                // The edit button sits at width - 215, 20 px left of the cycle button at width -
                // 195.
                enumEditButton.setPosition(width - 215, top);
                enumEditButton.render(guiGraphics, mouseX, mouseY, partialTicks);

                button.setPosition(width - 195, top);
                button.render(guiGraphics, mouseX, mouseY, partialTicks);

                guiGraphics.drawString(font, config.getKey(), left + 75, top + button.getHeight() / 2 - 3, 0xffffff);
            }

            @Override
            public void refreshEntry() {
                // Reads through the outer Config by key, matching how the edit screen writes.
                button.setValue((E) ConfigScreen.this.config.getValue(config.getKey()));
            }
        }

        /**
         * Row with an edit button that opens a ListConfigScreen and a text box holding the list as
         * comma-separated text.
         */
        public class ListEntry extends ConfigEntry {
            private final Button editListButton;
            private final EditBox editBox;

            public ListEntry(ConfigValue<List<?>> config) {
                super(config);
                // One copy of the config's list is reused by both editors: each clears it and
                // refills it before storing it back under the same key. Being a copy, it is never
                // the default list itself, nor an unmodifiable one.
                List<Object> values = new ArrayList<>((List<Object>) ConfigScreen.this.config.getValue(config.getKey()));

                editListButton = ConfigScreenUtils.createEditButton(b -> {
                    // The list screen's callback replaces the contents of the shared copy and
                    // stores it back under the key.
                    ListConfigScreen newScreen = new ListConfigScreen(ConfigScreen.this, config, values, newValues -> {
                        values.clear();
                        values.addAll(newValues);
                        ConfigScreen.this.config.setValue(config.getKey(), values);
                    });
                    Objects.requireNonNull(minecraft).setScreen(newScreen);
                });

                editBox = new EditBox(font, 0, 0, 100, 20, Component.literal(config.getKey()));
                // As in the other rows, the text is filled before the responder exists, so
                // construction writes nothing back.
                refreshEntry();

                editBox.setResponder(newValue -> {
                    try {
                        // Text is parsed as the file is, split on exactly ", ", matching the
                        // separator refreshEntry joins with. Items keep their type and an empty
                        // box yields an empty list.
                        List<?> parsedValues = config.getParser().apply(newValue);
                        values.clear();
                        values.addAll(parsedValues);
                        ConfigScreen.this.config.setValue(config.getKey(), values);
                        editBox.setTextColor(0xffffff);
                    } catch (Exception e) {
                        editBox.setTextColor(0xff0000);
                    }
                });
                // Reset stores the default by key, then refreshEntry rewrites the text. Because
                // the responder is attached by then, the new text is parsed again and refills the
                // shared copy.
                resetButton = ConfigScreenUtils.createIconResetButton(button -> {
                    ConfigScreen.this.config.setValue(config.getKey(), config.getDefaultValue());
                    refreshEntry();
                });

                children.add(editListButton);
                children.add(editBox);
                children.add(resetButton);
            }

            @Override
            public void render(GuiGraphics guiGraphics, int entryIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                super.render(guiGraphics, entryIndex, top, left, width, height, mouseX, mouseY, isMouseOver, partialTicks);
                editListButton.setPosition(width - 215, top);
                editListButton.render(guiGraphics, mouseX, mouseY, partialTicks);

                editBox.setPosition(width - 195, top);
                editBox.render(guiGraphics, mouseX, mouseY, partialTicks);

                guiGraphics.drawString(font, config.getKey(), left + 75, top + editListButton.getHeight() / 2 - 3, 0xffffff);
            }

            @Override
            public void refreshEntry() {
                // Items are joined with ", ", so [1, 2, 3] shows as "1, 2, 3" and an empty list
                // shows as empty text.
                editBox.setValue(((List<?>)config.getValue()).stream()
                        .map(Object::toString)
                        .collect(Collectors.joining(", ")));
            }
        }
    }
}
