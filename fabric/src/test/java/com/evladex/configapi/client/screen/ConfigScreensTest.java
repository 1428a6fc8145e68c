/*
 * Drives the config screens with clicks and typing as a player would, then reads the results back
 * from the Config objects and from the files they save. Setup registers the example COMMON, SERVER
 * and CLIENT configs under mod id "screens" and keeps the COMMON config for the tests. The helpers
 * find widgets on minecraft.screen by class or by label, type into the search box, and click a
 * widget's centre after drawing the screen so that positions are laid out. Each test opens a fresh
 * type selection screen, but the registered configs are shared, so an edit saved in one test stays
 * for later tests.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.widget.CheckBoxButton;
import com.evladex.configapi.client.screen.widget.SearchBox;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigRegister;
import com.evladex.configapi.config.ConfigTracker;
import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;
import com.evladex.configapi.example.ClientConfig;
import com.evladex.configapi.example.ExampleConfig;
import com.evladex.configapi.example.ExampleServerConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The config screens as a player uses them, with the example configs registered under their own mod id and not
 * watched, so no hot reload runs between an edit and its save.
 */
class ConfigScreensTest {
    private static final String MOD_ID = "screens";
    @TempDir
    static Path dir;
    private static Minecraft minecraft;
    private static Config common;

    @BeforeAll
    static void start() {
        // Set before registering, so each config file is created under the temporary folder.
        FabricLoaderImpl.INSTANCE.setConfigDir(dir.resolve("config"));
        minecraft = new Minecraft(dir.toFile());
        // The prefix MOD_ID + '/' puts each file in a "screens" folder, e.g.
        // saves/a/serverconfig/screens/screens-server.cfg for the server config, as the world test
        // expects.
        ConfigRegister.registerConfig(MOD_ID, Config.ConfigType.COMMON, ExampleConfig::new, false, MOD_ID + '/');
        ConfigRegister.registerConfig(MOD_ID, Config.ConfigType.SERVER, ExampleServerConfig::new, false, MOD_ID + '/');
        ConfigRegister.registerConfig(MOD_ID, Config.ConfigType.CLIENT, ClientConfig::new, false, MOD_ID + '/');
        // Only one COMMON config is registered for this mod id, so the first element is the
        // ExampleConfig instance.
        common = ConfigTracker.get().getConfigsByModId().get(MOD_ID).get(Config.ConfigType.COMMON).iterator().next();
    }

    @Test
    void editCommonConfigAndReadItBackFromTheFile() {
        openCommon();
        // Deep Search on the top-level screen lists every value; typing a name narrows the rows.
        assertEquals(common.getConfigData().getConfigValues().size(), rows("").size());
        // Rows are matched by their shown name, here the spaced form of the key BooleanValue, so
        // exactly one row is left.
        List<ConfigScreen.ConfigScreenList.ConfigEntry> found = rows("Boolean Value");
        assertEquals(1, found.size());
        // Toggles BooleanValue; after the save and reload below it reads false.
        click(found.get(0).widget);

        ConfigScreen.ConfigScreenList.ConfigEntry row = rows("Integer Value").get(0);
        EditBox box = (EditBox) row.widget;
        // 500 is rejected: the row turns invalid and the config keeps its old value of 10, while
        // 50 is accepted at once.
        box.setValue("500");
        assertFalse(row.valid);
        assertEquals(10, (Integer) common.getValue("IntegerValue"));
        box.setValue("50");
        assertTrue(row.valid);

        // One click moves EnumValue on to the GRAY that is read back below.
        click(rows("Enum Value").get(0).widget);
        ((EditBox) rows("List Value Of Integer").get(0).widget).setValue("3, 4");
        // The comma-separated text is parsed into the config as soon as it is typed.
        assertEquals(List.of(3, 4), common.getValue("ListValueOfInteger"));

        // Done saves the config and goes back to the type selection screen.
        click(button(CommonComponents.GUI_DONE));
        assertInstanceOf(ConfigTypeSelectionScreen.class, minecraft.screen);
        // Resetting every value in memory and then loading means the asserted values can only have
        // come from the saved file.
        common.getConfigData().getConfigValues().values().forEach(ConfigValue::setToDefault);
        common.load();
        assertEquals(false, common.getValue("BooleanValue"));
        assertEquals(50, (Integer) common.getValue("IntegerValue"));
        assertEquals(ChatFormatting.GRAY, common.getValue("EnumValue"));
        assertEquals(List.of(3, 4), common.getValue("ListValueOfInteger"));
    }

    @Test
    void listScreenHandsBackTypedValuesOnceEveryRowParses() {
        openCommon();
        // The first child of the list row opens the list editor screen.
        click((AbstractWidget) rows("List Value Of Integer").get(0).children().get(0));
        click(button(Component.literal("+ Add")));
        List<ListConfigScreen.Entry> rows = widget(ListConfigScreen.ConfigList.class).children();
        // The row just added is the last one.
        EditBox added = (EditBox) rows.get(rows.size() - 1).children().get(0);
        // "x" does not parse as an integer, so Done below keeps the list screen open.
        added.setValue("x");
        click(button(CommonComponents.GUI_DONE));
        assertInstanceOf(ListConfigScreen.class, minecraft.screen);

        // Once every row parses, Done returns to the config screen and writes the list, with 11 at
        // the index of the added row.
        added.setValue("11");
        click(button(CommonComponents.GUI_DONE));
        assertInstanceOf(ConfigScreen.class, minecraft.screen);
        assertEquals(11, ((List<?>) common.getValue("ListValueOfInteger")).get(rows.size() - 1));
    }

    @Test
    void worldRowsLoadEachWorldFromTheDefaults() throws IOException {
        // World a gets an edited server file; world b gets none.
        Path edited = dir.resolve("saves/a/serverconfig/screens/screens-server.cfg");
        Files.createDirectories(edited.getParent());
        Files.writeString(edited, "ExampleServerBoolean = false\n");
        Files.createDirectories(dir.resolve("saves/b"));
        // An icon that is no image leaves that world without one; the screen still opens.
        Files.writeString(dir.resolve("saves/b/icon.png"), "not an image");
        openTypeSelection();
        // Opening SERVER lists the worlds instead of opening a config.
        click(typeRow(Config.ConfigType.SERVER).openConfigButton);

        assertInstanceOf(ConfigWorldSelectionScreen.class, minecraft.screen);
        // Listing the worlds leaves a's file as written, creates no file for b, and leaves the
        // tracked SERVER config at its default true rather than a's false.
        assertTrue(Files.readString(edited).contains("ExampleServerBoolean = false"));
        assertFalse(Files.exists(dir.resolve("saves/b/serverconfig/screens/screens-server.cfg")));
        Config server = ConfigTracker.get().getConfigsByModId().get(MOD_ID).get(Config.ConfigType.SERVER).iterator().next();
        assertEquals(true, server.getValue("ExampleServerBoolean"));
    }

    @Test
    void everyRestartCommentIsRedInTheTooltip() {
        // A value built with requiresRestart must get a tooltip line that starts with "Requires
        // Restart" and is coloured red.
        Component tooltip = ConfigScreenUtils.createTooltipText(new ConfigBuilder().requiresRestart().define("Restart", true));
        assertTrue(tooltip.getSiblings().stream().anyMatch(line -> line.getString().startsWith("Requires Restart")
                && TextColor.fromLegacyFormat(ChatFormatting.RED).equals(line.getStyle().getColor())));
    }

    private static void openTypeSelection() {
        // A null parent screen; the configs shown are all of this mod id's types.
        minecraft.setScreen(new ConfigTypeSelectionScreen(null, Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/logo_background.png"),
                Component.literal("Screens"), ConfigTracker.get().getConfigsByModId().get(MOD_ID)));
    }

    /** From the type selection screen, opens the COMMON config and ticks Deep Search. */
    private static void openCommon() {
        openTypeSelection();
        // Opens the COMMON config's screen from its row in the type list.
        click(typeRow(Config.ConfigType.COMMON).openConfigButton);
        click(widget(CheckBoxButton.class));
    }

    private static ConfigTypeSelectionScreen.ConfigTypeSelectionList.TypeEntry typeRow(Config.ConfigType type) {
        // Picks the row whose config has the given type; orElseThrow fails the test if that type
        // is not listed.
        return widget(ConfigTypeSelectionScreen.ConfigTypeSelectionList.class).children().stream()
                .filter(entry -> entry.config.getType() == type).findFirst()
                .map(ConfigTypeSelectionScreen.ConfigTypeSelectionList.TypeEntry.class::cast).orElseThrow();
    }

    /** Types the text into the open config screen's search box and returns the rows left. */
    @SuppressWarnings("unchecked")
    private static List<ConfigScreen.ConfigScreenList.ConfigEntry> rows(String search) {
        // Setting the text filters the list, so the children read next are only the matching rows.
        widget(SearchBox.class).setValue(search);
        // The children are cast through List<?>, which assumes every row of the config screen list
        // is a ConfigEntry.
        return (List<ConfigScreen.ConfigScreenList.ConfigEntry>) (List<?>) widget(ConfigScreen.ConfigScreenList.class).children();
    }

    private static AbstractWidget button(Component label) {
        // Labels are compared by their shown string, so a literal and a translated label with the
        // same text both match; the first match wins, and none throws.
        return minecraft.screen.children().stream().filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast)
                .filter(widget -> widget.getMessage().getString().equals(label.getString())).findFirst().orElseThrow();
    }

    private static <T> T widget(Class<T> type) {
        // The first child of the screen that is an instance of the class; none throws.
        return minecraft.screen.children().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /** Draws the open screen, which lays out its rows, then clicks the middle of the widget. */
    private static void click(AbstractWidget widget) {
        // Draws with the mouse at 0, 0 and a partial tick of 0, only so the widgets get their
        // positions before the click.
        minecraft.screen.extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0);
        // Button 0 with no modifiers, at the widget's centre; false marks it as no double click.
        minecraft.screen.mouseClicked(new MouseButtonEvent(widget.getX() + widget.getWidth() / 2.0,
                widget.getY() + widget.getHeight() / 2.0, new MouseButtonInfo(0, 0)), false);
    }
}
