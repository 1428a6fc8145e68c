/*
 * Builds a config editing screen that lists the values and subfolders found at one folder depth of
 * a Config, with a search box, a Deep Search checkbox and a Done button along the bottom. The path
 * of each value ends in its key, and the folders before the key decide where the value shows: as a
 * row on the screen whose category path equals them, or as a folder row one level up. Opening a
 * folder pushes a new ConfigScreen one level deeper, and each screen rebuilds its category path
 * from the titles of the screens that led to it. Each row edits its ConfigValue directly through a
 * widget chosen by the type of the value: text rows write as soon as the text parses, and cycle
 * buttons write on each click.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ValueList;
import com.evladex.configapi.client.screen.widget.CheckBoxButton;
import com.evladex.configapi.client.screen.widget.ConfigEditBox;
import com.evladex.configapi.client.screen.widget.ImageTextButton;
import com.evladex.configapi.client.screen.widget.SearchBox;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigData;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public class ConfigScreen extends ModScreen {

    /**
     * The visible rows; a search or the Deep Search toggle replaces its children in place.
     */
    private ConfigScreenList list;
    private Button doneButton;
    private SearchBox searchBox;
    /**
     * The same Config is passed on to every subfolder screen opened from here.
     */
    protected final Config config;
    /**
     * Every row the current mode built, kept apart from the list's children so that each search
     * filters from the full set.
     */
    private List<ConfigScreenList.Entry> allEntries;
    protected final ConfigData configData;
    /**
     * How many folders deep this screen sits: 0 for the root, then one more for each category
     * opened.
     */
    protected final int categoryLevel;
    private final String modDisplayName;
    private CheckBoxButton checkBox;
    /**
     * When true, the list holds every value under this category at any depth as a flat set, with
     * no folder rows.
     */
    protected boolean deepSearch = false;

    public ConfigScreen(ModScreen lastScreen, Component title, String modDisplayName, Config config, int categoryLevel) {
        // Reuses the logo id of the previous screen, so nested screens keep the same logo.
        super(lastScreen, title, lastScreen.getLogoId());
        this.modDisplayName = modDisplayName;
        this.config = config;
        this.categoryLevel = categoryLevel;
        configData = config.getConfigData();
    }

    @Override
    protected void init() {

        // Building the list fills it at once with the normal rows, so allEntries copies them right
        // after.
        addWidget(list = new ConfigScreenList(25));
        allEntries = new ArrayList<>(list.children());

        // The bottom row is split around the centre: the search box spans width/2-150 to width/2,
        // Done spans width/2 to width/2+150, and the checkbox starts 20 px left of the search box.
        addWidget(this.doneButton = Button.builder(CommonComponents.GUI_DONE, button -> onClose()).bounds(this.width / 2, this.height - 27, 150, 20).build());

        addWidget(searchBox = new SearchBox(font, this.width / 2 - 150, this.height - 27, 150, 20));
        // Each change to the text refilters the list.
        searchBox.setResponder(this::updateList);

        addWidget(this.checkBox = new CheckBoxButton(this.width / 2 - 170, this.height - 27, button -> {

            deepSearch = !deepSearch;

            // Both lists are emptied so no row of the old mode is left, then both are refilled for
            // the new mode.
            list.children().clear();
            allEntries.clear();

            if (deepSearch) {
                for (ConfigValue<?> config : configData.getConfigValues().values()) {

                    // Drops the last path element, the key, and keeps the folders: the path
                    // [General, Client, Fov] gives [General, Client]. A path must hold at least
                    // the key, or subList(0, -1) throws.
                    List<String> folderPath = config.getPath().subList(0, config.getPath().size() - 1);
                    // Any depth at or below this level counts, unlike the exact depths the normal
                    // list uses.
                    if (folderPath.size() >= categoryLevel) {
                        // The value's folders down to this level must be this screen's category
                        // path, e.g. [General, Client]. Level 0 takes every value, as the normal
                        // list does.
                        if (categoryLevel == 0 || folderPath.subList(0, categoryLevel).equals(getCategoryPath())) {
                            list.addConfigToEntry(config);
                        }
                    }
                }
            } else {
                // Back off: the normal rows of direct values and subfolders.
                list.addCategorizedConfigsToEntry();
            }
            // The new rows become the full set that searches filter from.
            allEntries.addAll(list.children());

            // Scrolling starts again from the top, since the row count has changed.
            list.setScrollAmount(0);
        }));
        // The list above is built anew with the normal contents (after a resize, or back from an
        // edit screen), so Deep Search starts off with it.
        deepSearch = false;
        checkBox.setChecked(deepSearch);

        super.init();
    }

    /**
     * The folder path this screen shows, e.g. [General, Sound]: the titles of the category screens
     * that led here and its own; empty on level 0.
     */
    protected List<String> getCategoryPath() {
        // A screen deeper than level 1 first takes its parent's path and then appends its own
        // title; level 1 starts from a new list. Example: a level 2 screen titled Sound under a
        // level 1 screen titled General gives [General], then [General, Sound]. Each call builds
        // its own list, so appending never changes a parent's result.
        List<String> path = lastScreen instanceof ConfigScreen parent && categoryLevel > 1 ? parent.getCategoryPath() : new ArrayList<>();
        if (categoryLevel > 0) path.add(getTitle().getString());
        return path;
    }

    /**
     * Filters allEntries into the list's children by a case-insensitive match on the row name.
     * Text that starts with # also matches rows whose tooltip holds the rest, so "#volume" looks
     * for "volume" in tooltips. Empty text matches every name and so restores every row.
     */
    public void updateList(String searchText) {

        searchBox.updateSearchTextFieldSuggestion(searchBox, searchText, allEntries);

        List<ConfigScreenList.Entry> matchingEntries = new ArrayList<>();

        if (searchText.toLowerCase().startsWith("#")) {
            // replaceFirst takes a regex, but # has no special meaning in one, so only the first #
            // is removed.
            String tooltipSearch = searchText.replaceFirst("#", "");

            for (ConfigScreenList.Entry entry : allEntries) {
                if (entry.tooltipText.getString().toLowerCase().contains(tooltipSearch.toLowerCase())) {
                    matchingEntries.add(entry);
                }
            }
        }

        // Runs for every search, whether or not it starts with #, and compares the whole text, #
        // included, with the row name.
        for (ConfigScreenList.Entry entry : allEntries) {
            if (entry.getEntryName().toLowerCase().contains(searchText.toLowerCase())) {
                matchingEntries.add(entry);
            }
        }

        // Only the visible children change; allEntries keeps the full set for the next search.
        list.children().clear();
        list.children().addAll(matchingEntries);
        
        list.setScrollAmount(0);
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        // The widgets were added with addWidget, which registers them for input only, so they are
        // drawn here after the background, on top of it.
        list.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.searchBox.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.checkBox.extractRenderState(graphics, mouseX, mouseY, partialTicks);
    }

    /**
     * An inner, non-static list, so its rows can reach the screen's configData, category level,
     * font and minecraft. Its constructor fills it with the normal rows.
     */
    public class ConfigScreenList extends ValueList<ConfigScreenList.Entry> {
        public ConfigScreenList(int buttonSpacing) {
            super(ConfigScreen.this.minecraft, ConfigScreen.this.width, ConfigScreen.this.height - 64, 32, buttonSpacing);
            addCategorizedConfigsToEntry();
        }

        /**
         * Level 0 shows root values and top folders; deeper screens show only values and
         * subfolders whose path starts with this screen's category path.
         */
        public void addCategorizedConfigsToEntry() {
            // Folder names that already have a row, so several values in one subfolder give only
            // one folder row. Names are compared alone, among folders that passed the path check.
            HashSet<String> addedFolders = new HashSet<>();

            // Iterate through the configValues in your ConfigData
            for (ConfigValue<?> config : configData.getConfigValues().values()) {
                // Get the folder path for the current config (remove the last element as it's the config name)
                List<String> folderPath = config.getPath().subList(0, config.getPath().size() - 1);

                // Check if the folder path matches the current categoryLevel
                if (folderPath.size() == categoryLevel) {
                    // If it matches, add the config as an entry under the current category level
                    if (categoryLevel != 0) {
                        // If it's not level 0, check that the value is in this screen's category
                        if (folderPath.subList(0, categoryLevel).equals(getCategoryPath())) {
                            addConfigToEntry(config);
                        }
                    } else {
                        // If it's level 0, add the config to the entry without checking for title
                        addConfigToEntry(config);
                    }
                } else if (folderPath.size() == categoryLevel + 1) {
                    // If it's one level deeper, add the subcategory as a separate entry
                    String folderName = folderPath.get(categoryLevel);
                    if (!addedFolders.contains(folderName)) { // Check if folderName has not been added before
                        if (categoryLevel == 0 || folderPath.subList(0, categoryLevel).equals(getCategoryPath())) {
                            // Example: on a level 1 screen titled General, the value [General,
                            // Sound, Volume] has the folders [General, Sound], size 2, so a Sound
                            // folder row appears. Values two or more folders deeper add nothing on
                            // this screen.
                            addEntry(new CategoryEntry(folderName, folderPath, categoryLevel));
                            addedFolders.add(folderName); // Mark folderName as added
                        }
                    }
                }
            }
        }

        /**
         * Picks the row type from the runtime value: Boolean, enum and list are checked first,
         * then the NumberValue class; anything else gets a plain text row. T and E exist only to
         * type the unchecked casts.
         */
        @SuppressWarnings("unchecked")
        public <T extends Number & Comparable<T>, E extends Enum<E>> void addConfigToEntry(ConfigValue<?> config) {
            Object value = config.getValue();

            if (value instanceof Boolean) {
                addEntry(new BooleanEntry((ConfigValue<Boolean>) config));
            } else if (value instanceof Enum<?>) {
                addEntry(new EnumEntry<>((ConfigValue<Enum<E>>) config));
            } else if (value instanceof List<?>) {
                addEntry(new ListEntry((ConfigValue<List<?>>) config));
            } else if (
                config instanceof ConfigValueTypes.NumberValue<?>
            ) {
                addEntry(new NumberValueEntry<>((ConfigValue<T>) config));
            } else {
                addEntry(new ConfigValueEntry<>((ConfigValue<T>) config));
            }
        }

        @Override
        public int getRowWidth() {
            // Rows take the full width of the list.
            return width;
        }

        @Override
        public void extractWidgetRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
            super.extractWidgetRenderState(graphics, mouseX, mouseY, partialTicks);
            // After the rows are drawn, the tooltip text of the hovered row is wrapped by
            // splitTooltip and set for the next frame.
            ConfigScreenList.Entry entry = this.getHovered();
            if (entry != null && entry.tooltip != null) {
                graphics.setTooltipForNextFrame(
                        Tooltip.splitTooltip(minecraft, entry.tooltipText),
                        mouseX, mouseY
                );
            }
        }

        /**
         * Base of every row: the name that searches and the label use, and the tooltip text that
         * hovering shows and # searches read.
         */
        public abstract static class Entry extends ValueList.Entry<Entry> {
            public final Component tooltipText;
            public final Tooltip tooltip;
            public Entry(String entryName, Component tooltipText) {
                super(entryName);
                this.tooltipText = tooltipText;
                this.tooltip = Tooltip.create(this.tooltipText);
            }
        }

        public class CategoryEntry extends Entry {
            private final Button button;
            public CategoryEntry(String categoryName, List<String> folderPath, int categoryLevel) {
                super(categoryName, ConfigScreenUtils.createTooltipTextForCategory(configData, categoryName, folderPath));

                // Starts with width 0; extractContent sets the real width and position each frame.
                this.button = new ImageTextButton(
                        0,
                        0,
                        0,
                        20,
                        Component.literal(categoryName).withStyle(ChatFormatting.BOLD),
                        Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/folder.png"),
                        20,
                        20,
                        button -> {
                            // Opening a category pushes a new screen one level deeper, titled with
                            // the folder name; the path filters of that screen compare against its
                            // title and those of the category screens before it.
                            ConfigScreen newScreen = new ConfigScreen(ConfigScreen.this, Component.literal(categoryName), modDisplayName, config, categoryLevel+1);
                            Objects.requireNonNull(ConfigScreen.this.minecraft).setScreenAndShow(newScreen);
                        });

                children.add(button);
            }

            @Override
            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);
                // Sized from the row's right edge: with content from x 0 to 400, the button sits
                // at x 80, is 250 wide and ends at 330.
                this.button.setWidth(this.getContentRight() - 150);
                this.button.setPosition(this.getContentX() + 5 + 75, this.getContentY());
                this.button.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);
            }

            /**
             * A folder row holds no value, so there is nothing to read back.
             */
            @Override
            public void refreshEntry() {

            }
        }

        /**
         * A value row: a label, a value widget and a reset button at the right edge. A subclass
         * clears valid when its text does not parse.
         */
        public abstract class ConfigEntry extends Entry {

            public Button resetButton = null;
            public AbstractWidget widget = null;
            public boolean valid = true;
            public final ConfigValue<?> config;

            public ConfigEntry(ConfigValue<?> config) {
                // The row name comes from the key passed through addSpaceAfterCapitalLetter.
                super(ConfigScreenUtils.addSpaceAfterCapitalLetter(config.getKey()), ConfigScreenUtils.createTooltipText(config));
                this.config = config;
            }

            @Override
            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);

                if (resetButton != null) {
                    // Laid out from the right edge: reset at contentRight-95, and the 100-wide
                    // widget at contentRight-195, so the widget ends where reset begins.
                    resetButton.setPosition(this.getContentRight() - 95, this.getContentY());
                    resetButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);

                    // Reset is active only while the value differs from its default.
                    resetButton.active = !config.isDefaultValue();
                }

                if (widget != null) {
                    widget.setPosition(this.getContentRight() - 195, this.getContentY());
                    widget.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);

                    if (valid) {
                        // The label is centred on the widget's height: 20/2 - 3 puts it 7 px below
                        // the top of the row.
                        graphicsExtractor.text(font, getEntryName(), this.getContentX() + 5 + 75, this.getContentY() + widget.getHeight() / 2 - 3, -1);
                    } else {
                        // While the text does not parse, the name is drawn in dark red italics.
                        graphicsExtractor.text(font, Component.literal(getEntryName()).withStyle(ChatFormatting.DARK_RED, ChatFormatting.ITALIC), this.getContentX() + 5 + 75, this.getContentY() + widget.getHeight() / 2 - 3, -1);
                    }
                }
            }
            @Override
            public abstract void refreshEntry();

        }

        /**
         * A text row for values with no dedicated widget; the value's own parser turns the text
         * into T.
         */
        public class ConfigValueEntry<T> extends ConfigEntry {
            private final ConfigEditBox<T> editBox;

            @SuppressWarnings("unchecked")
            public ConfigValueEntry(ConfigValue<T> config) {
                super(config);
                editBox = new ConfigEditBox<>(font, 0, 0, 100, 20, config);
                // The box is filled before the responder is attached, so the first fill does not
                // reach the responder.
                refreshEntry();

                editBox.setResponder(newValue -> {
                    try {
                        // When the parse throws, setValue is skipped, so the stored value keeps
                        // its last good state while the row shows as invalid.
                        T value = config.getParser().apply(newValue);
                        config.setValue(value);
                        valid = true;
                        editBox.setValid(true);
                    } catch (Exception e) {
                        valid = false;
                        editBox.setValid(false);
                    }
                });

                resetButton = ConfigScreenUtils.createIconResetButton(config, editBox);
                children.add(editBox);
                children.add(resetButton);
                widget = editBox;
            }

            @Override
            public void refreshEntry() {
                editBox.setValue(config.getValue().toString());
            }
        }

        /**
         * Works like the plain text row, but a parsed number outside the value's range is refused
         * in the same way as text that does not parse.
         */
        public class NumberValueEntry<T extends Number & Comparable<T>> extends ConfigEntry {
            private final ConfigEditBox<T> editBox;

            public NumberValueEntry(ConfigValue<T> config) {
                super(config);
                editBox = new ConfigEditBox<>(font, 0, 0, 100, 20, config);
                refreshEntry();

                editBox.setResponder(newValue -> {
                    try {
                        T value = config.getParser().apply(newValue);
                        if (config instanceof ConfigValueTypes.NumberValue<T> numberConfig) {
                            // Example: with a range of 0 to 10, "15" parses but fails isInRange,
                            // so the row turns invalid and the value stays as it was.
                            if (!numberConfig.isInRange(value)) throw new Exception();  // check if in value range, if not -> throw exception
                        }
                        config.setValue(value);
                        valid = true;
                        editBox.setValid(true);
                    } catch (Exception e) {
                        valid = false;
                        editBox.setValid(false);
                    }
                });

                resetButton = ConfigScreenUtils.createIconResetButton(config, editBox);
                children.add(editBox);
                children.add(resetButton);
                widget = editBox;
            }

            @Override
            public void refreshEntry() {
                editBox.setValue(config.getValue().toString());
            }
        }

        public class BooleanEntry extends ConfigEntry {
            private final CycleButton<Boolean> button;

            public BooleanEntry(ConfigValue<Boolean> config) {
                super(config);
                // The builder starts on the default value, and refreshEntry then sets the stored
                // one. displayOnlyValue shows only the coloured true or false, and each click
                // writes the new value to the config.
                button = CycleButton.booleanBuilder(
                                Component.literal("true").withStyle(ChatFormatting.GREEN),
                                Component.literal("false").withStyle(ChatFormatting.RED),
                                config.getDefaultValue()
                        ).displayOnlyValue()
                        .create(0, 0, 100, 20, Component.literal(config.getKey()), (button, newValue) -> config.setValue(newValue));
                refreshEntry();

                resetButton = ConfigScreenUtils.createIconResetButton(config, this.button);
                children.add(this.button);
                children.add(resetButton);
                widget = this.button;
            }

            @Override
            public void refreshEntry() {
                // The cast holds because addConfigToEntry builds this row only when the value is a
                // Boolean.
                button.setValue((Boolean) config.getValue());
            }
        }

        @SuppressWarnings("unchecked")
        public class EnumEntry<E extends Enum<E>> extends ConfigEntry {

            private final CycleButton<E> button;
            private final Button enumEditButton;

            public EnumEntry(ConfigValue<Enum<E>> config) {
                super(config);
                // getDeclaringClass gives the enum type even for constants that have their own
                // bodies, so every constant of the enum is offered.
                EnumSet<E> values = EnumSet.allOf(config.getDefaultValue().getDeclaringClass());
                // Each constant is labelled by name(); each click steps to the next constant and
                // writes it to the config.
                this.button = CycleButton.<E>builder(value -> Component.literal(value.name()), (E) config.getDefaultValue())
                        .withValues(values)
                        .displayOnlyValue()
                        .create(0, 0, 100, 20, Component.literal(config.getKey()), (button, newValue) -> config.setValue(newValue));
                refreshEntry();

                // The edit button pushes an EnumConfigScreen with this screen as its parent and a
                // callback that stores the chosen value.
                enumEditButton = ConfigScreenUtils.createEditButton(button -> {
                    EnumConfigScreen<E> newScreen = new EnumConfigScreen<>(ConfigScreen.this, config, newValue -> {
                        // The chosen value is written through the value object itself, not by key:
                        // the bare key may name a value of another category.
                        config.setValue((Enum<E>) newValue);
                    });
                    Objects.requireNonNull(minecraft).setScreenAndShow(newScreen);
                });

                resetButton = ConfigScreenUtils.createIconResetButton(config, button);
                children.add(button);
                children.add(enumEditButton);
                children.add(resetButton);
                widget = button;
            }

            @Override
            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);

                // The edit button sits at contentRight-215, to the left of the cycle button, which
                // starts at contentRight-195.
                enumEditButton.setPosition(this.getContentRight() - 215, this.getContentY());
                enumEditButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void refreshEntry() {
                // Read back from the value object, which is what the edit screen writes.
                button.setValue((E) config.getValue());
            }
        }

        /**
         * A list row offers both an edit box with the items joined by commas and a button that
         * opens a ListConfigScreen.
         */
        public class ListEntry extends ConfigEntry {
            private final Button editListButton;
            private final ConfigEditBox<?> editBox;

            public ListEntry(ConfigValue<List<?>> config) {
                super(config);

                editListButton = ConfigScreenUtils.createEditButton(button -> {
                    // The ListConfigScreen hands its values to this callback, which stores them on
                    // the config.
                    ListConfigScreen newScreen = new ListConfigScreen(ConfigScreen.this, config, newValues -> {
                        config.setValue(newValues);
                    });
                    Objects.requireNonNull(minecraft).setScreenAndShow(newScreen);
                });

                editBox = new ConfigEditBox<>(font, 0, 0, 100, 20, config);
                refreshEntry();

                // The text is parsed into a list, as the file is; text that does not parse marks
                // the entry invalid and leaves the value unchanged.
                editBox.setResponder(newValue -> {
                    try {
                        config.setValue(config.getParser().apply(newValue));
                        valid = true;
                        editBox.setValid(true);
                    } catch (Exception e) {
                        valid = false;
                        editBox.setValid(false);
                    }
                });

                // Unlike the other entries, reset writes the default itself and then refreshes the
                // box so it shows the restored list.
                resetButton = ConfigScreenUtils.createIconResetButton(button -> {
                    config.setValue(config.getDefaultValue());
                    refreshEntry();
                });

                children.add(editListButton);
                children.add(editBox);
                children.add(resetButton);
                widget = editBox;
            }

            @Override
            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);

                // Placed like the enum edit button, left of the edit box.
                editListButton.setPosition(this.getContentRight() - 215, this.getContentY());
                editListButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void refreshEntry() {
                // Items are joined with ", ", so the value [a, b, c] shows as a, b, c. The cast to
                // List<Object> lets the items be streamed.
                editBox.setValue(((List<Object>) config.getValue()).stream()
                        .map(Object::toString)
                        .collect(Collectors.joining(", ")));
            }
        }
    }
}
