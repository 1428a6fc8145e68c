/*
 * Lists saved worlds so that a server config can be edited per world, using one shared Config
 * object. constructEntries reads the level summaries. Each Entry points the config at its world's
 * serverconfig folder, loads values starting from defaults, and builds select and reset buttons
 * and a world icon. The select button reloads and saves that world's values before opening
 * ConfigScreen. The footer Open Config File button points the config at the selected world before
 * opening the file. Because the path is shared state, most actions set it just before using it.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ModObjectSelectionList;
import com.evladex.configapi.client.screen.widget.ImageTextButton;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigValueTypes;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.FaviconTexture;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;
import net.minecraft.world.level.storage.LevelStorageException;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.LevelSummary;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class ConfigWorldSelectionScreen extends ModScreen {
    private final Config config;
    private final String modDisplayName;
    private ConfigWorldSelectionList list;
    private Button openFileButton;
    private Button doneButton;

    /**
     * The parent must be a ModScreen so that its logo id can be reused; the title is fixed to
     * Select World.
     */
    public ConfigWorldSelectionScreen(ModScreen lastScreen, String modDisplayName, Config config) {
        super(lastScreen, Component.literal("Select World"), lastScreen.getLogoId());
        this.modDisplayName = modDisplayName;
        this.config = config;
    }

    @Override
    public void init() {
        // 50 goes to the list as its buttonSpacing. Each row draws a 44 px icon and text lines
        // down to contentY + 28.
        this.addWidget(this.list = new ConfigWorldSelectionList(50));
        this.addWidget(this.doneButton = Button
                .builder(CommonComponents.GUI_DONE, (button) -> this.onClose())
                .bounds((this.width / 2) + 0, this.height - 27, 150, 20)
                .build()
        );
        this.addWidget(this.openFileButton = Button
                .builder(Component.literal("Open Config File"), (button) -> {
                    ConfigWorldSelectionList.Entry entry = this.list.getSelected();
                    if (entry == null) return;

                    // Rows repoint the shared config as they are built or clicked, but keyboard
                    // selection does not, so it is pointed at the selected world here. A world
                    // without a file gets one with the defaults, not another world's values.
                    entry.config.setConfigFile(entry.getServerConfigPath(entry.summary.getLevelId()));
                    if (!entry.config.getConfigFile().exists()) entry.config.resetAllConfigs();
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
        // Enabled whenever any world row is selected; the flag is refreshed after each draw.
        this.openFileButton.active = this.list.getSelected() != null;
    }

    public class ConfigWorldSelectionList extends ModObjectSelectionList<ConfigWorldSelectionList.Entry> {
        public ConfigWorldSelectionList(int buttonSpacing) {
            super(ConfigWorldSelectionScreen.this.minecraft, ConfigWorldSelectionScreen.this.width, ConfigWorldSelectionScreen.this.height - 64, 32, buttonSpacing);
            this.constructEntries();
        }

        @SuppressWarnings("DataFlowIssue")
        public void constructEntries() {
            try {
                LevelStorageSource levelSource = Minecraft.getInstance().getLevelSource();

                // join() waits for the summaries, so the list is complete when the constructor
                // returns. Copying into an ArrayList gives a list that removeAll below can change.
                List<LevelSummary> levels = new ArrayList<>(levelSource.loadLevelSummaries(levelSource.findLevelCandidates()).join());

                // When more than six worlds exist, the three with the largest lastPlayed values,
                // meaning the most recent, come first. For example, with 8 worlds, 5 remain after
                // them. The rest are then shown sorted by name.
                if (levels.size() > 6) {
                    // The sort by lastPlayed is stable, so worlds with equal timestamps keep their
                    // load order before limit picks three of them.
                    List<LevelSummary> recentLevels = levels.stream()
                            .sorted(Comparator.comparing(LevelSummary::getLastPlayed).reversed())
                            .limit(3)
                            .toList();
                    // Removing the three recent worlds here means each world is listed once.
                    levels.removeAll(recentLevels);
                    recentLevels.forEach(level -> this.addEntry(new Entry(ConfigWorldSelectionScreen.this.config, level)));
                }

                // Name order uses String comparison and is therefore case-sensitive: Zeta sorts
                // before alpha.
                levels.stream()
                        .sorted(Comparator.comparing(LevelSummary::getLevelName))
                        .forEach(level -> this.addEntry(new Entry(ConfigWorldSelectionScreen.this.config, level)));

            } catch (LevelStorageException levelStorageException) {
                // Only this exception type is caught. When it is thrown, the list stays empty and
                // the Open Config File button never becomes active.
                ConfigAPI.LOGGER.error("Could not load level list", levelStorageException);
            }
        }

        /**
         * Rows span the full list width, because the layout below is placed from the middle of
         * each row.
         */
        public int getRowWidth() {
            return width;
        }

        /**
         * Every row shares the same Config object and only repoints its file. Whichever row last
         * set the path decides which world a later load or save acts on; the select and Open
         * Config File buttons set it to their world first.
         */
        public class Entry extends ModObjectSelectionList.Entry<Entry> {
            /**
             * The same object is shared by every row and by the screen.
             */
            private final Config config;
            private final LevelSummary summary;
            private final String levelName;
            private final Path iconFile;
            private final ImageTextButton selectButton;
            private final Button resetButton;
            private final FaviconTexture icon;

            public Entry(Config config, LevelSummary summary) {
                this.config = config;
                this.summary = summary;
                this.levelName = summary.getLevelName();
                this.iconFile = summary.getIcon();

                // Each row's constructor points the shared config at its own world and loads it, so
                // resetButton reflects whether that world is on defaults. After the list is built,
                // the config is left pointing at the last row's world. Values start from the
                // defaults, so a world without a file, or with an older one, does not get the
                // previous row's values.
                this.config.setConfigFile(this.getServerConfigPath(this.summary.getLevelId()));
                // Config data is built from the configurator only when it is absent, so the first
                // row creates it and later rows reuse the same data.
                if(this.config.getConfigData() == null){
                    config.setConfigData(config.configureConfigData(config.getConfigurator()));
                }
                this.config.getConfigData().getConfigValues().values().forEach(ConfigValueTypes.ConfigValue::setToDefault);
                this.config.load();

                this.selectButton = ConfigScreenUtils.createSelectButton(button -> {
                    this.config.setConfigFile(this.getServerConfigPath(this.summary.getLevelId()));
                    if(this.config.getConfigData() == null){
                        config.setConfigData(config.configureConfigData(config.getConfigurator()));
                    }
                    this.config.getConfigData().getConfigValues().values().forEach(ConfigValueTypes.ConfigValue::setToDefault);
                    this.config.load();
                    // Saving straight after loading writes the file, so a world without one gets a
                    // file holding the loaded values before ConfigScreen edits them.
                    this.config.save();

                    // The world's name becomes the title, the stored modDisplayName is passed
                    // along, and 0 is the last argument.
                    ConfigScreen configScreen = new ConfigScreen(ConfigWorldSelectionScreen.this, Component.literal(this.levelName), ConfigWorldSelectionScreen.this.modDisplayName, config, 0);
                    Objects.requireNonNull(ConfigWorldSelectionScreen.this.minecraft).setScreenAndShow(configScreen);
                });

                // Reset acts on whatever file the config currently points at. mouseClicked points
                // it at this row before forwarding the click, and the button's active flag is
                // updated straight after the reset.
                this.resetButton = ConfigScreenUtils.createIconResetButton(button -> {
                    this.config.resetAllConfigs();
                    button.active = !this.config.allConfigsOnDefault();
                });
                // Read right after this row's load, so the flag reflects this world even though
                // later rows then repoint the config.
                this.resetButton.active = !this.config.allConfigsOnDefault();

                this.icon = this.loadWorldIcon();
            }

            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);
                // entryCenter is half of the content width plus 5 and is used directly as an x
                // coordinate. With a sum of 400 the centre is 200: the icon starts at 50, the text
                // at 100, select at 300 and reset at 360.
                int entryWidth = this.getContentRight() - this.getContentX() + 5;
                int entryCenter = entryWidth / 2;

                graphicsExtractor.blit(RenderPipelines.GUI_TEXTURED, this.icon.textureLocation(), entryCenter - 150, this.getContentY() + 1, 0, 0, 44, 44, 44, 44);
                this.selectButton.setPosition(entryCenter + 100, this.getContentY() + 8);
                this.selectButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);

                this.resetButton.setPosition(entryCenter + 160, this.getContentY() + 8);
                this.resetButton.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTicks);

                graphicsExtractor.text(ConfigWorldSelectionScreen.this.font, this.levelName, entryCenter - 100, this.getContentY() + 8, -1);
                // Shows the world's folder id with its last-played time, formatted in
                // SimpleDateFormat's default pattern for the default locale.
                @SuppressWarnings("deprecation") String levelIdAndDate = this.summary.getLevelId() + " (" + new SimpleDateFormat().format(new Date(this.summary.getLastPlayed())) + ")";

                graphicsExtractor.text(ConfigWorldSelectionScreen.this.font, levelIdAndDate, entryCenter - 100, this.getContentY() + 18, -8355712);
                // The third line shows the summary's info component.
                graphicsExtractor.text(ConfigWorldSelectionScreen.this.font, this.summary.getInfo(), entryCenter - 100, this.getContentY() + 28, -8355712);
            }

            public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean isDoubleClick) {
                // The path is reset on click, as the select and Open Config File buttons also do
                // before they use it.
                this.config.setConfigFile(this.getServerConfigPath(this.summary.getLevelId()));
                ConfigWorldSelectionList.this.setSelected(this);
                // Select is tried first, then reset, then the list's default handling, stopping at
                // the first one that takes the click.
                return this.selectButton.mouseClicked(event, isDoubleClick) || this.resetButton.mouseClicked(event, isDoubleClick) || super.mouseClicked(event, isDoubleClick);
            }

            public boolean keyPressed(@NonNull KeyEvent event) {
                // Key presses are tried in the same order, but they neither repoint the config nor
                // change the selection.
                return this.selectButton.keyPressed(event) || this.resetButton.keyPressed(event) || super.keyPressed(event);
            }

            @NotNull
            public Component getNarration() {
                return Component.literal(this.levelName);
            }

            private FaviconTexture loadWorldIcon() {
                // A texture is created for the world id each time a row is built.
                FaviconTexture texture = FaviconTexture.forWorld(Objects.requireNonNull(ConfigWorldSelectionScreen.this.minecraft).getTextureManager(), this.summary.getLevelId());

                // Worlds without an icon file keep the unloaded favicon texture, and so do worlds
                // whose icon cannot be read; the failure is only logged.
                if (this.iconFile != null && Files.isRegularFile(this.iconFile)) {
                    try(InputStream inputStream = Files.newInputStream(this.iconFile)) {
                        texture.upload(NativeImage.read(inputStream));
                    } catch (IOException e) {
                        ConfigAPI.LOGGER.error("Invalid icon for world {}", this.summary.getLevelId(), e);
                    }
                }

                return texture;
            }

            /**
             * Resolves the world's serverconfig folder from its level id and creates the folder
             * when it is missing. If creation fails, the error is logged and the path is still
             * returned, so callers always receive a path.
             */
            public Path getServerConfigPath(String worldId) {
                String serverConfigFolder = "serverconfig";
                Path configDirectory = Minecraft.getInstance().getLevelSource().getLevelPath(worldId).resolve(serverConfigFolder);
                if(!Files.isDirectory(configDirectory)){
                    try {
                        Files.createDirectories(configDirectory);
                    } catch (IOException e) {
                        ConfigAPI.LOGGER.error("Could not create serverconfig directory!", e);
                    }
                }
                return configDirectory;
            }
        }
    }
}
