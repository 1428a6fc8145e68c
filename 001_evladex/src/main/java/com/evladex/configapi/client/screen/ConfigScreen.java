/*
 * Builds a scrollable, searchable screen for one folder level of a config. Each value whose
 * folders are exactly this screen's folders gets an editor row, and each folder one level deeper
 * gets a button that opens a child ConfigScreen with that folder's name appended to categoryPath.
 * init creates the list, the done button, the search box and the deep-search checkbox, and keeps
 * allEntries as the unfiltered rows that updateList narrows into the list's children. Row editors
 * write into the ConfigValue objects, or through Config.setValue by key, as the user types or
 * clicks. refreshEntry copies the stored value back into a row's widget.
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

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

@SuppressWarnings({"ConstantConditions", "unchecked"})
public class ConfigScreen extends ModScreen {

    // The rows on show are the list's children; they are replaced in place by the search and by
    // the deep-search toggle.
    private ConfigScreenList list;
    private Button doneButton;
    private SearchBox searchBox;
    protected final Config config;
    // Every row built for the current mode (by category or deep), kept apart from the list's
    // children so that one search can narrow the shown rows and a later search can bring them
    // back.
    private List<ConfigScreenList.Entry> allEntries;
    protected final ConfigData configData;
    // Depth of this screen in the folder tree: 0 for the top screen, and one more for each
    // category opened through a CategoryEntry.
    protected final int categoryLevel;
    /** The folders leading to this screen, one per level: the titles of the screens opened. */
    protected final List<String> categoryPath;
    private final String modDisplayName;
    private CheckBoxButton checkBox;
    // When true, the list holds every value at or below this folder as a flat run of value rows,
    // instead of this level's values and folder buttons.
    protected boolean deepSearch = false;

    // The parent's folder list is copied, not shared, so adding this screen's title never changes
    // the parent's path. At level 0 no title is added, so the path is just the copy, or empty when
    // the parent is not a ConfigScreen.
    public ConfigScreen(ModScreen lastScreen, Component title, String modDisplayName , Config config, int categoryLevel) {
        // The logo id comes from the previous screen, so every screen opened below a mod's top
        // screen shows the same logo.
        super(lastScreen, title, lastScreen.getLogoId());
        this.modDisplayName = modDisplayName;
        this.config = config;
        this.categoryLevel = categoryLevel;
        this.configData = config.getConfigData();
        this.categoryPath = new ArrayList<>(lastScreen instanceof ConfigScreen parent ? parent.categoryPath : List.of());
        if (categoryLevel > 0) this.categoryPath.add(title.getString());
    }

    @Override
    protected void init() {
        // A fresh list, already filled by category, is built on each init; allEntries copies its
        // rows so that later filtering of the children loses none of them.
        this.addWidget(list = new ConfigScreenList(25));
        allEntries = new ArrayList<>(list.children());

        // Bottom row layout, 27 px above the screen's bottom edge: the done button starts at the
        // centre, the 150-wide search box ends at the centre, and the checkbox sits 20 px left of
        // the search box. For example, at width 400 the search box spans 50 to 200, the done
        // button 200 to 350, and the checkbox starts at 30.
        this.addWidget(doneButton = Button.builder(CommonComponents.GUI_DONE, (button) -> this.onClose())
                .bounds(this.width / 2, this.height - 27, 150, 20).build());

        this.addWidget(searchBox = new SearchBox(font, this.width / 2 - 150, this.height - 27, 150, 20));
        // Each edit of the search text reruns the filter over allEntries.
        searchBox.setResponder(this::updateList);

        // A toggle rebuilds both the shown rows and allEntries from scratch for the new mode and
        // scrolls back to the top; text already in the search box is not applied to the new rows
        // until it is edited again.
        this.addWidget(checkBox = new CheckBoxButton(this.width / 2 - 170, this.height - 27, button -> {
            deepSearch = !deepSearch;
            list.children().clear();
            allEntries.clear();
            if (deepSearch) {
                for (ConfigValueTypes.ConfigValue<?> config : configData.getConfigValues().values()) {
                    // The last path element is the value's key and the rest are its folders. For
                    // example, at level 1 with path [general], a value at [general, render,
                    // distance] has folders [general, render] and is taken, while one at [other,
                    // x] is not.
                    List<String> folderPath = config.getPath().subList(0, config.getPath().size() - 1);
                    // Deep search takes every value at this depth or deeper whose folder list
                    // starts with this screen's folders; on level 0 that is every value.
                    if (folderPath.size() >= categoryLevel && folderPath.subList(0, categoryLevel).equals(categoryPath)) {
                        list.addConfigToEntry(config);
                    }
                }
            } else {
                list.addCategorizedConfigsToEntry();
            }
            allEntries.addAll(list.children());
            list.setScrollAmount(0);
        }));
        // init runs again on a resize and the list above is then built by category, so deep
        // search starts off again, as the search text does.
        deepSearch = false;
        checkBox.setChecked(deepSearch);

        super.init();
    }

    // Rebuilds the shown rows from allEntries. A text starting with '#' first takes the rows whose
    // tooltip contains the rest of the text; then every row whose display name contains the whole
    // text is added, and both tests ignore case. Empty text matches every name, so clearing the
    // box brings back all rows. For "#speed", tooltips are tested for "speed" and names for
    // "#speed".
    public void updateList(String searchText) {
        // Suggestions are computed from all rows, not from the filtered ones.
        searchBox.updateSearchTextFieldSuggestion(searchBox, searchText, allEntries);

        List<ConfigScreenList.Entry> matchingEntries = new ArrayList<>();

        if (searchText.toLowerCase().startsWith("#")) {
            String tooltipSearch = searchText.replaceFirst("#", "");
            for (ConfigScreenList.Entry entry : allEntries) {
                if (entry.tooltipText.getString().toLowerCase().contains(tooltipSearch.toLowerCase())) {
                    matchingEntries.add(entry);
                }
            }
        }

        for (ConfigScreenList.Entry entry : allEntries) {
            if (entry.getEntryName().toLowerCase().contains(searchText.toLowerCase())) {
                matchingEntries.add(entry);
            }
        }

        // The children are cleared and refilled in place, keeping the order of allEntries: tooltip
        // matches first, then name matches.
        list.children().clear();

        list.children().addAll(matchingEntries);
        list.setScrollAmount(0);
    }

    // The list and the bottom widgets were registered with addWidget, which handles input only, so
    // each one is drawn here explicitly, after the screen's own background.
    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        list.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        doneButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        searchBox.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        checkBox.extractRenderState(graphics, mouseX, mouseY, partialTicks);
    }

    // An inner class so that rows can reach this screen's config, folder path, font and minecraft
    // instance; the row spacing comes from init.
    public class ConfigScreenList extends ValueList<ConfigScreenList.Entry> {

        public ConfigScreenList(int buttonSpacing) {
            super(ConfigScreen.this.minecraft, ConfigScreen.this.width, ConfigScreen.this.height - 64, 32, buttonSpacing);
            addCategorizedConfigsToEntry();
        }

        /**
         * Appends rows, without clearing, in the iteration order of getConfigValues: a value row
         * for each value whose folders are this screen's, and one folder row for each subfolder
         * name met. Example at level 1 with path [general]: [general, key] gives a value row,
         * [general, render, key] gives a single folder row "render", and [other, x, key] gives
         * nothing. The checkbox handler clears the children before calling this.
         */
        public void addCategorizedConfigsToEntry() {
            HashSet<String> addedFolders = new HashSet<>();
            for (ConfigValueTypes.ConfigValue<?> config : ConfigScreen.this.configData.getConfigValues().values()) {
                List<String> folderPath = config.getPath().subList(0, config.getPath().size() - 1);
                // At level 0 everything at top level qualifies; deeper levels must have this
                // screen's folders as the folder path.
                if (folderPath.size() == ConfigScreen.this.categoryLevel) {
                    if (ConfigScreen.this.categoryLevel == 0 || folderPath.equals(ConfigScreen.this.categoryPath)) {
                        this.addConfigToEntry(config);
                    }
                } else if (folderPath.size() == ConfigScreen.this.categoryLevel + 1) {
                    // The folder directly below this level names the category, if its parent
                    // folders are this screen's; addedFolders stops a folder with several values
                    // from being added more than once.
                    String folderName = folderPath.get(ConfigScreen.this.categoryLevel);
                    if (!addedFolders.contains(folderName) && (ConfigScreen.this.categoryLevel == 0 || folderPath.subList(0, ConfigScreen.this.categoryLevel).equals(ConfigScreen.this.categoryPath))) {
                        this.addEntry(new CategoryEntry(folderName, folderPath, ConfigScreen.this.categoryLevel));
                        addedFolders.add(folderName);
                    }
                }
            }
        }

        /**
         * Picks the row type from the runtime class of the current value, tested in this order:
         * Boolean, Enum, List, then a NumberValue config, and a plain edit box for anything else.
         * The type parameters only serve the unchecked casts, so a number held by a config that is
         * not a NumberValue falls through to the plain edit box with no range check.
         */
        public <T extends Number & Comparable<T>, E extends Enum<E>> void addConfigToEntry(ConfigValueTypes.ConfigValue<?> config) {
            Object value = config.getValue();
            if (value instanceof Boolean) {
                this.addEntry(new BooleanEntry((ConfigValueTypes.ConfigValue<Boolean>) config));
            } else if (value instanceof Enum) {
                this.addEntry(new EnumEntry<>((ConfigValueTypes.ConfigValue<Enum<E>>) config));
            } else if (value instanceof List) {
                this.addEntry(new ListEntry((ConfigValueTypes.ConfigValue<List<?>>) config));
            } else if (config instanceof ConfigValueTypes.NumberValue) {
                this.addEntry(new NumberValueEntry<T>((ConfigValueTypes.ConfigValue<T>) config));
            } else {
                this.addEntry(new ConfigValueEntry<>((ConfigValueTypes.ConfigValue<T>) config));
            }
        }

        /**
         * Rows span the whole list width, so the editor offsets in extractContent, such as
         * getContentRight() - 195, are measured from the screen's right side.
         */
        @Override
        public int getRowWidth() {
            return this.width;
        }

        @SuppressWarnings("DataFlowIssue")
        @Override
        public void extractWidgetRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
            super.extractWidgetRenderState(graphics, mouseX, mouseY, partialTicks);
            // The hovered row's tooltip text is wrapped to lines and set again on every frame that
            // the row stays hovered.
            Entry entry = getHovered();
            if (entry != null && entry.tooltip != null) {
                graphics.setTooltipForNextFrame(Tooltip.splitTooltip(minecraft, entry.tooltipText), mouseX, mouseY);
            }
        }

        /**
         * Base row holding the display name, which search and drawing use, and the tooltip text,
         * which is searched with '#' and shown on hover.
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

        /**
         * A row for a subfolder: one wide folder button whose tooltip text ConfigScreenUtils
         * builds from the folder's name and path.
         */
        public class CategoryEntry extends Entry {
            private final Button button;

            public CategoryEntry(String categoryName, List<String> folderPath, int categoryLevel) {
                super(categoryName, ConfigScreenUtils.createTooltipTextForCategory(ConfigScreen.this.configData, categoryName, folderPath));

                this.button = new ImageTextButton(0, 0, 0, 20, Component.literal(categoryName).withStyle(ChatFormatting.BOLD), Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/folder.png"), 20, 20, (button) -> {
                    // The new screen takes this screen as its parent, so it copies this screen's
                    // path and adds the folder name, and it shares the same config object, so
                    // edits made there show up here.
                    ConfigScreen newScreen = new ConfigScreen(ConfigScreen.this, Component.literal(categoryName) , ConfigScreen.this.modDisplayName, ConfigScreen.this.config, categoryLevel + 1);
                    Objects.requireNonNull(ConfigScreen.this.minecraft).setScreen(newScreen);
                });

                this.children.add(this.button);
            }

            @Override
            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);
                // The width is taken from the right edge, not from the start of the row. With
                // content running from 0 to 400, the button spans 80 to 330.
                button.setWidth(this.getContentRight() - 150);
                button.setPosition(this.getContentX() + 5 + 75, this.getContentY());
                button.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);
            }

            /**
             * A folder has no stored value to reload.
             */
            @Override
            public void refreshEntry() {}
        }

        /**
         * Base for value rows: each subclass sets widget (the editor) and resetButton in its
         * constructor and adds them to children. Editors set valid to false when the typed text
         * fails to parse or check, which draws the name in dark red italics.
         */
        public abstract class ConfigEntry extends Entry {
            public Button resetButton = null;
            public AbstractWidget widget = null;
            public boolean valid = true;
            public final ConfigValueTypes.ConfigValue<?> config;

            public ConfigEntry(ConfigValueTypes.ConfigValue<?> config) {
                super(ConfigScreenUtils.addSpaceAfterCapitalLetter(config.getKey()), ConfigScreenUtils.createTooltipText(config));
                this.config = config;
            }

            @Override
            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);

                if (this.resetButton != null) {
                    // The reset button sits 95 px and the editor 195 px from the right edge; extra
                    // edit buttons in subclasses go at 215.
                    this.resetButton.setPosition(this.getContentRight() - 95, this.getContentY());
                    this.resetButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);
                    // Recomputed every frame, so the reset button greys out once the value equals
                    // its default.
                    this.resetButton.active = !config.isDefaultValue();
                }
                if (this.widget != null) {
                    this.widget.setPosition(this.getContentRight() - 195, this.getContentY());
                    this.widget.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);

                    if (valid) {
                        // The label is centred on the editor's height: for a 20-high widget it is
                        // drawn 7 px below the row top; -1 is opaque white in ARGB.
                        graphicsExtractor.text(ConfigScreen.this.font, this.getEntryName(), this.getContentX() + 5 + 75, this.getContentY() + widget.getHeight() / 2 - 3, -1);
                    } else {
                        graphicsExtractor.text(ConfigScreen.this.font,
                                Component.literal(this.getEntryName()).withStyle(ChatFormatting.DARK_RED, ChatFormatting.ITALIC),
                                this.getContentX() + 5 + 75,
                                this.getContentY() + widget.getHeight() / 2 - 3,
                                -1
                        );
                    }
                }
            }

            @Override
            public abstract void refreshEntry();
        }

        /**
         * A text box for any other value type: the config's parser turns the text into T, and a
         * success is written straight into the ConfigValue. Any exception marks the row invalid
         * and leaves the stored value as it was.
         */
        public class ConfigValueEntry<T> extends ConfigEntry {
            private final ConfigEditBox<T> editBox;

            public ConfigValueEntry(ConfigValueTypes.ConfigValue<T> config) {
                super(config);

                this.editBox = new ConfigEditBox<T>(ConfigScreen.this.font, 0, 0, 100, 20, config);
                // The box is filled before the responder is attached, so this first setValue is
                // not parsed and written back.
                refreshEntry();
                this.editBox.setResponder((newValue) -> {
                    try {
                        T value = config.getParser().apply(newValue);
                        config.setValue(value);
                        this.valid = true;
                        editBox.setValid(true);
                    } catch (Exception e) {
                        this.valid = false;
                        editBox.setValid(false);
                    }
                });
                this.resetButton = ConfigScreenUtils.createIconResetButton(config, this.editBox);

                this.children.add(this.editBox);
                this.children.add(this.resetButton);
                this.widget = this.editBox;
            }

            @Override
            public void refreshEntry() {
                editBox.setValue(config.getValue().toString());
            }
        }

        /**
         * Works like the plain text box, but adds a range check: an out-of-range value throws
         * inside the try and takes the same invalid path. With a range of 1 to 10, typing "12"
         * parses but is rejected, and the stored value stays unchanged.
         */
        public class NumberValueEntry<T extends Number & Comparable<T>> extends ConfigEntry {
            private final ConfigEditBox<T> editBox;

            public NumberValueEntry(ConfigValueTypes.ConfigValue<T> config) {
                super(config);

                this.editBox = new ConfigEditBox<T>(ConfigScreen.this.font, 0, 0, 100, 20, config);
                // The box is filled before the responder exists, so loading the current value
                // writes nothing back.
                refreshEntry();
                this.editBox.setResponder((newValue) -> {
                    try {
                        T value = config.getParser().apply(newValue);
                        if (!(config instanceof ConfigValueTypes.NumberValue<T> numberConfig) || numberConfig.isInRange(value)) {
                            config.setValue(value);
                            this.valid = true;
                            editBox.setValid(true);
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        this.valid = false;
                        editBox.setValid(false);
                    }
                });
                this.resetButton = ConfigScreenUtils.createIconResetButton(config, this.editBox);

                this.children.add(this.editBox);
                this.children.add(this.resetButton);
                this.widget = this.editBox;
            }

            @Override
            public void refreshEntry() {
                editBox.setValue(config.getValue().toString());
            }
        }

        /**
         * The cycle button starts at the default and is then set to the current value by
         * refreshEntry; each click writes the new value straight into the ConfigValue.
         */
        public class BooleanEntry extends ConfigEntry {
            private final CycleButton<Boolean> button;

            public BooleanEntry(ConfigValueTypes.ConfigValue<Boolean> config) {
                super(config);

                this.button = CycleButton
                        .booleanBuilder(Component.literal("true").withStyle(ChatFormatting.GREEN), Component.literal("false").withStyle(ChatFormatting.RED), config.getDefaultValue())
                        .displayOnlyValue()
                        .create(0, 0, 100, 20, Component.literal(config.getKey()), (cycleButton, newValue) -> config.setValue(newValue));
                refreshEntry();
                this.resetButton = ConfigScreenUtils.createIconResetButton(config, this.button);

                this.children.add(this.button);
                this.children.add(this.resetButton);
                this.widget = this.button;
            }

            @Override
            public void refreshEntry() {
                button.setValue((Boolean) config.getValue());
            }
        }

        /**
         * Offers every constant of the default's enum type. The cycle button writes through the
         * ConfigValue, while the edit screen writes through Config by key, and refreshEntry reads
         * back by key.
         */
        public class EnumEntry<E extends Enum<E>> extends ConfigEntry {

            private final CycleButton<E> button;
            private final Button enumEditButton;

            public EnumEntry(ConfigValueTypes.ConfigValue<Enum<E>> config) {
                super(config);
                // getDeclaringClass gives the enum type even for constants that have their own
                // bodies, where getClass would give the body's class.
                EnumSet<E> values = EnumSet.allOf(config.getDefaultValue().getDeclaringClass());
                this.button = CycleButton.builder((value) -> Component.literal(value.name()), (E) config.getDefaultValue())
                        .withValues(values)
                        .displayOnlyValue()
                        .create(0, 0, 100, 20, Component.literal(config.getKey()), (cycleButton, newValue) -> config.setValue(newValue));
                refreshEntry();
                // The edit screen takes this screen as its parent; the value picked there is
                // stored under this row's key.
                this.enumEditButton = ConfigScreenUtils.createEditButton((button) -> {
                    EnumConfigScreen<E> newScreen = new EnumConfigScreen<>(ConfigScreen.this, config, (newValue) -> {
                        ConfigScreen.this.config.setValue(config.getKey(), newValue);
                    });
                    Objects.requireNonNull(ConfigScreenList.this.minecraft).setScreen(newScreen);
                });
                this.resetButton = ConfigScreenUtils.createIconResetButton(config, this.button);

                this.children.add(this.button);
                this.children.add(this.enumEditButton);
                this.children.add(this.resetButton);
                this.widget = this.button;
            }

            @Override
            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);
                this.enumEditButton.setPosition(this.getContentRight() - 215, this.getContentY());
                this.enumEditButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);
            }

            @Override
            public void refreshEntry() {
                button.setValue((E) ConfigScreen.this.config.getValue(this.config.getKey()));
            }
        }

        /**
         * A list value can be changed in three ways: on an edit screen, by typing comma-separated
         * text, or by reset.
         */
        public class ListEntry extends ConfigEntry {
            private final Button editListButton;
            private final ConfigEditBox<?> editBox;

            public ListEntry(ConfigValueTypes.ConfigValue<List<?>> config) {
                super(config);

                this.editListButton = ConfigScreenUtils.createEditButton((button) -> {
                    ListConfigScreen newScreen = new ListConfigScreen(ConfigScreen.this, config, (newValues) -> {
                        ConfigScreen.this.config.setValue(config.getKey(), newValues);
                    });
                    Objects.requireNonNull(ConfigScreenList.this.minecraft).setScreen(newScreen);
                });

                this.editBox = new ConfigEditBox<>(ConfigScreen.this.font, 0, 0, 100, 20, config);
                // The box is filled before the responder is attached, so the current list is not
                // re-parsed on creation.
                refreshEntry();
                // Typed text is parsed into a list as the file is; text that does not parse marks
                // the row invalid and leaves the value unchanged.
                this.editBox.setResponder((newValue) -> {
                    try {
                        ConfigScreen.this.config.setValue(config.getKey(), config.getParser().apply(newValue));
                        this.valid = true;
                        editBox.setValid(true);
                    } catch (Exception e) {
                        this.valid = false;
                        editBox.setValid(false);
                    }
                });
                // Unlike the other rows, reset uses a click handler: it stores the default under
                // the key and then rewrites the text box from the stored value.
                this.resetButton = ConfigScreenUtils.createIconResetButton((button) -> {
                    ConfigScreen.this.config.setValue(config.getKey(), config.getDefaultValue());
                    refreshEntry();
                });

                this.children.add(this.editListButton);
                this.children.add(this.editBox);
                this.children.add(this.resetButton);
                this.widget = this.editBox;
            }

            @Override
            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);
                this.editListButton.setPosition(this.getContentRight() - 215, this.getContentY());
                this.editListButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);
            }

            @Override
            public void refreshEntry() {
                // Items are joined with ", ", so [1, 2, 3] shows as "1, 2, 3" and an empty list
                // leaves the box empty.
                editBox.setValue(((List<?>) config.getValue()).stream()
                        .map(Object::toString)
                        .collect(Collectors.joining(", "))
                );
            }
        }
    }
}
