/*
 * Lists every registered config grouped by type and leads from each one to an editor or a world
 * picker. init builds a ConfigTypeSelectionList from the configs map and adds two footer buttons.
 * constructEntries can add a bold title row for each type, then adds one row for each config. A
 * SERVER config becomes a ServerEntry row that opens ConfigWorldSelectionScreen unless an
 * integrated server is running; in that case it becomes a NormalEntry row that opens ConfigScreen
 * directly. The Open Config File button is enabled each frame only while a non-server TypeEntry is
 * selected, and it opens that entry's file.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ModObjectSelectionList;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.example.ClientConfig;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class ConfigTypeSelectionScreen extends ModScreen {
    /**
     * Configs grouped by type. constructEntries walks the sets in the map's own iteration order,
     * and each set keeps its insertion order.
     */
    private final Map<Config.ConfigType, LinkedHashSet<Config>> configs;
    private ConfigTypeSelectionList list;
    private Button openFileButton;
    private Button doneButton;

    public ConfigTypeSelectionScreen(Screen lastScreen, Identifier logoId, Component title, Map<Config.ConfigType, LinkedHashSet<Config>> configs) {
        super(lastScreen, title, logoId);
        this.configs = configs;
    }

    @Override
    protected void init() {
        // The list is created in init, so it is rebuilt from configs every time the screen is
        // initialised; 40 goes to the list as its buttonSpacing.
        this.addWidget(this.list = new ConfigTypeSelectionList(40));
        this.addWidget(this.doneButton = Button
                .builder(CommonComponents.GUI_DONE, (button) -> this.onClose())
                .bounds((this.width / 2) + 0, this.height - 27, 150, 20)
                .build()
        );
        // Placed to the left of Done. With a screen width of 400, Open Config File spans x 50 to
        // 199 and Done spans 200 to 349, both 27 px above the bottom.
        this.addWidget(this.openFileButton = Button
                .builder(Component.literal("Open Config File"), (button) -> {
                    ConfigTypeSelectionList.Entry entry = this.list.getSelected();
                    if (entry == null) return;

                    // save() is called first when the file is missing, so the platform opener is
                    // given an existing path.
                    if (!entry.config.getConfigFile().exists()) entry.config.save();
                    Util.getPlatform().openFile(entry.config.getConfigFile());
                })
                .bounds((this.width / 2) - 150, this.height - 27, 150, 20)
                .build()
        );
        super.init();
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.list.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.openFileButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        // Set after drawing, from the current selection. Title rows (plain Entry) and ServerEntry
        // rows leave the button inactive, so only a NormalEntry selection enables it.
        this.openFileButton.active = this.list.getSelected() != null && this.list.getSelected() instanceof ConfigTypeSelectionList.TypeEntry entry && !entry.isServerConfig;
    }

    public class ConfigTypeSelectionList extends ModObjectSelectionList<ConfigTypeSelectionList.Entry> {
        public ConfigTypeSelectionList(int buttonSpacing) {
            // The list is as wide as the screen and 64 px shorter than it.
            super(ConfigTypeSelectionScreen.this.minecraft, ConfigTypeSelectionScreen.this.width, ConfigTypeSelectionScreen.this.height - 64, 32, buttonSpacing);
            this.constructEntries();
        }

        public void constructEntries() {
            // This set is shared across all sets in the map. A type's title row is therefore added
            // once, before the first config of that type met in iteration, even if configs of one
            // type sit in several sets.
            HashSet<Config.ConfigType> addedConfigTypes = new HashSet<>();
            ConfigTypeSelectionScreen.this.configs.values().forEach(configs -> {
                for (Config config : configs) {
                    // Title rows depend on the ClientConfig.ConfigTypeTitles option as read here;
                    // with the option off, only config rows are added.
                    if (ClientConfig.ConfigTypeTitles.getValue() && !addedConfigTypes.contains(config.getType())) {
                        addedConfigTypes.add(config.getType());
                        this.addEntry(new Entry(config, true));
                    }

                    // A SERVER config gets a world picker when the game is not running its own
                    // integrated server, for example on the title screen or on a remote server.
                    // Otherwise it is edited directly like any other config.
                    if (config.getType() == Config.ConfigType.SERVER && !Minecraft.getInstance().isLocalServer()) {
                        this.addEntry(new ServerEntry(config));
                    } else {
                        this.addEntry(new NormalEntry(config));
                    }
                }
            });
        }

        public int getRowWidth() {
            // Rows span the full list width; the entry code below finds its centre from this
            // width.
            return width;
        }

        /**
         * Base row. With isConfigTypeTitle true it is only a heading. It is also the superclass of
         * the config rows, which pass false so that the heading text is not drawn for them.
         */
        public class Entry extends ModObjectSelectionList.Entry<ConfigTypeSelectionList.Entry> {
            private final boolean isConfigTypeTitle;
            private final Component entryTitle;
            protected final Config config;

            public Entry(Config config, final boolean isConfigTypeTitle) {
                this.config = config;
                this.isConfigTypeTitle = isConfigTypeTitle;

                this.entryTitle = Component
                        .literal(config.getType().getFormattedName() + " Configurations")
                        .withStyle(ChatFormatting.BOLD, ChatFormatting.YELLOW);
            }

            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);
                // Width is taken from the content bounds plus 5 and then halved, and entryCenter
                // is used directly as an x coordinate. For example, content from 10 to 310 gives a
                // width of 305 and a centre of 152.
                int entryWidth = this.getContentRight() - this.getContentX() + 5;

                int entryCenter = entryWidth / 2;

                if(this.isConfigTypeTitle){
                    // The heading's left edge, not its middle, is placed at entryCenter.
                    graphicsExtractor.text(ConfigTypeSelectionScreen.this.font, this.entryTitle, entryCenter, this.getContentY() + 10, -1);
                }
            }

            @Override
            public @NotNull Component getNarration() {
                return this.entryTitle;
            }
        }

        /**
         * A config row showing the type name, the file path, a texture chosen by file extension
         * and an open button supplied by the subclass. Every row except a server row also gets a
         * reset button.
         */
        public class TypeEntry extends ConfigTypeSelectionList.Entry {
            protected Button openConfigButton;
            protected Button resetButton;
            protected final ImageWidget imageWidget;
            /**
             * Holds the same config as Entry.config; both are set from the constructor argument.
             */
            protected final Config config;
            protected final boolean isServerConfig;

            public TypeEntry(Config config, boolean isServerConfig) {
                super(config, false);

                this.config = config;
                this.isServerConfig = isServerConfig;

                // Server rows never get a reset button, so every later use of resetButton is
                // guarded by isServerConfig.
                if (!this.isServerConfig) {
                    this.resetButton = ConfigScreenUtils.createIconResetButton(b -> config.resetAllConfigs());
                }

                // The texture path is built from the type's extension: an extension x yields
                // configapi:textures/gui/widget/x_file.png.
                this.imageWidget = ImageWidget.texture(40, 40, getImageWidgetId(config), 40, 40);
            }

            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);
                int entryWidth = this.getContentRight() - this.getContentX() + 5;

                int entryCenter = entryWidth / 2;

                if (!this.isServerConfig) {
                    // The reset button sits at centre + 135. Its active flag is refreshed after
                    // drawing, so it is disabled while every value of the config is on its
                    // default.
                    this.resetButton.setPosition(entryCenter + 135, this.getContentY() + 8);
                    this.resetButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);
                    this.resetButton.active = !this.config.allConfigsOnDefault();
                }

                this.imageWidget.setPosition(entryCenter - 160, this.getContentY() - 2);
                this.imageWidget.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);

                // openConfigButton is set only by the NormalEntry and ServerEntry constructors,
                // after super() returns.
                if (this.openConfigButton != null) {
                    this.openConfigButton.setPosition(entryCenter + 75, this.getContentY() + 8);
                    this.openConfigButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);
                    // With a 20 px button, the type name is drawn at contentY + 7 and the grey
                    // file path at contentY + 20, both starting at centre − 120.
                    graphicsExtractor.text(
                            ConfigTypeSelectionScreen.this.font,
                            this.config.getType().getFormattedName(),
                            entryCenter - 120,
                            this.getContentY() + this.openConfigButton.getHeight() / 2 - 3,
                            -1
                    );
                    graphicsExtractor.text(
                            ConfigTypeSelectionScreen.this.font,
                            Component.literal(this.config.getFilePath()).withStyle(ChatFormatting.GRAY),
                            entryCenter - 120,
                            this.getContentY() + this.openConfigButton.getHeight() / 2 + 10,
                            -1
                    );
                }
            }

            private static Identifier getImageWidgetId(Config config) {
                return Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/" + config.getType().extension() + "_file.png");
            }

            public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean isDoubleClick) {
                // The row becomes the list selection before the click is forwarded; the Open
                // Config File button and its enabled state both read that selection.
                ConfigTypeSelectionScreen.this.list.setSelected(this);

                if (!this.isServerConfig) {
                    // The reset button is tried only when the open button does not take the click.
                    // Server rows have no reset button, so only the open button is tried for them.
                    return this.openConfigButton.mouseClicked(event, isDoubleClick) || this.resetButton.mouseClicked(event, isDoubleClick);
                } else {
                    return this.openConfigButton.mouseClicked(event, isDoubleClick);
                }
            }

            public boolean keyPressed(@NonNull KeyEvent event) {
                if (!this.isServerConfig) {
                    // Keys go to the open button first, then to the reset button, and fall through
                    // to the list's default handling only when neither handles them.
                    return this.openConfigButton.keyPressed(event) || this.resetButton.keyPressed(event) || super.keyPressed(event);
                } else {
                    return this.openConfigButton.keyPressed(event) || super.keyPressed(event);
                }
            }

            @NotNull
            public Component getNarration() {
                // Narrates the file path in place of the heading text that Entry would give.
                return Component.literal(this.config.getFilePath());
            }
        }

        public class NormalEntry extends TypeEntry {
            public NormalEntry(Config config) {
                super(config, false);

                // Opens ConfigScreen with this screen as its parent, the type name as its title,
                // this screen's title string, and 0 as the last argument.
                this.openConfigButton = ConfigScreenUtils.createModifyButton(button -> {
                    ConfigScreen configScreen = new ConfigScreen(ConfigTypeSelectionScreen.this, Component.literal(config.getType().getFormattedName()), ConfigTypeSelectionScreen.this.title.getString(), config, 0);
                    Objects.requireNonNull(ConfigTypeSelectionScreen.this.minecraft).setScreenAndShow(configScreen);
                });
            }
        }

        public class ServerEntry extends TypeEntry {
            public ServerEntry(Config config) {
                super(config, true);

                // Opens ConfigWorldSelectionScreen with this screen as its parent and this
                // screen's title string as its modDisplayName.
                this.openConfigButton = ConfigScreenUtils.createPickWorldButton(button -> {
                    ConfigWorldSelectionScreen worldSelectionScreen = new ConfigWorldSelectionScreen(ConfigTypeSelectionScreen.this, ConfigTypeSelectionScreen.this.title.getString(), config);
                    Objects.requireNonNull(ConfigTypeSelectionScreen.this.minecraft).setScreenAndShow(worldSelectionScreen);
                });
            }
        }
    }
}
