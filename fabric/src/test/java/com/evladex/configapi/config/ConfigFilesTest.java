/*
 * Checks the config file format and the round trip between files, loaded values, the file watcher
 * and server sync. Setup registers the example COMMON and SERVER configs without watching under
 * "configapi/", which writes configapi-common.cfg with its defaults. Tests either edit that file
 * through edit() and reload, or change values and read the files written. Later tests register
 * more configs under their own file names, some of them watched, and poll until the watcher
 * reloads. The server tests load a world through ConfigEvents.onServerLoad and unload it again.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.config.Config.ConfigType;
import com.evladex.configapi.config.network.ConfigNetwork;
import com.evladex.configapi.config.network.ConfigPacketPayload;
import com.evladex.configapi.example.ClientConfigs;
import com.evladex.configapi.example.ExampleConfig;
import com.evladex.configapi.example.ExampleExperimentalConfig;
import com.evladex.configapi.example.ExampleServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The example configs registered as CommonClass.init does, under a temporary config dir; each test edits its own keys. */
class ConfigFilesTest {
    @TempDir
    static Path dir;
    static Path commonFile;

    @BeforeAll
    static void register() {
        FabricLoaderImpl.INSTANCE.setConfigDir(dir.resolve("config"));
        // Unwatched, so the file watcher cannot race the edits below; watchedFileEditIsReloaded covers it.
        ConfigRegister.registerConfig("configapi", ConfigType.COMMON, ExampleConfig::new, false, "configapi/");
        ConfigRegister.registerConfig("configapi", ConfigType.SERVER, ExampleServerConfig::new, false, "configapi/");
        // The "configapi/" prefix plus the mod id and type give
        // config/configapi/configapi-common.cfg.
        commonFile = dir.resolve("config/configapi/configapi-common.cfg");
    }

    @Test
    void commonConfigIsWrittenWithDefaultsCategoriesAndComments() throws IOException {
        String text = Files.readString(commonFile);
        // A header line and two blank lines come first, then the values without a category, then
        // the categories. Nested categories and their values are indented one tab per level, with
        // comment lines and, for bounded values, a Range line above each value. For example,
        // NumberValueOfByte sits two levels deep and gets two tabs.
        assertTrue(text.startsWith("#configapi common configuration\n\n\nAConfigWithoutAComment = true\n"
                + "#This is a Config without a category!\nWithoutCategoryConfig = true\n\n"
                + "#A Comment for the Category ConfigValuesOf\n[ConfigValuesOf]\n"), text);
        assertTrue(text.contains("\t#A Config Value of Integer with a Range\n\t#Range: 0 ~ 20\n\tConfigValueOfIntegerWithRange = 10\n\n"
                + "\t#A Comment for the Category NumberValuesOf\n\t[ConfigValuesOf.NumberValuesOf]\n"
                + "\t\t#A Number Value of Byte\n\t\t#Range: -128 ~ 127\n\t\tNumberValueOfByte = 3\n"), text);
        // An enum value lists its allowed values in a comment.
        assertTrue(text.contains("\t#Allowed Values: [BLACK, "), text);
    }

    @Test
    void editedValuesAreReadBack() throws IOException {
        // StringValue's new text itself contains " = ", and it reads back whole.
        edit("BooleanValue", "false", "IntegerValue", "42", "StringValue", "edited = text",
                "EnumValue", "RED", "ListValueOfInteger", "[3, 4]", "ConfigValueOfIntegerWithRange", "25",
                "NumberValueOfFloat", "-1.5");
        ConfigTracker.get().reload(ConfigType.COMMON);
        assertFalse(ExampleConfig.BooleanValue.getValue());
        assertEquals(42, ExampleConfig.IntegerValue.getValue());
        assertEquals("edited = text", ExampleConfig.StringValue.getValue());
        // isSameValue must agree with getValue for the text that was read.
        assertTrue(ExampleConfig.StringValue.isSameValue("edited = text"));
        assertEquals(ChatFormatting.RED, ExampleConfig.EnumValue.getValue());
        assertEquals(List.of(3, 4), ExampleConfig.ListValueOfInteger.getValue());
        // 25 lies outside the range 0 ~ 20 and is read back as the upper bound, 20.
        assertEquals(20, ExampleConfig.ConfigValueOfIntegerWithRange.getValue());
        assertEquals(-1.5f, ExampleConfig.NumberValueOfFloat.getValue());
    }

    @Test
    void malformedValueIsReportedAndTheRestLoads() throws IOException {
        // "many" does not parse as a short, so only that value fails.
        edit("ShortValue", "many", "ConfigValueOfString", "loaded anyway");
        // Collects what the reload prints to stderr, where the failed value is reported.
        String log = stderrOf(() -> ConfigTracker.get().reload(ConfigType.COMMON));
        assertTrue(log.contains("Failed to load value: many"), log);
        // ShortValue stays 5, while the key after it in the edit still loads.
        assertEquals((short) 5, ExampleConfig.ShortValue.getValue());
        assertEquals("loaded anyway", ExampleConfig.ConfigValueOfString.getValue());
    }

    @Test
    void emptyListSurvivesSaveAndReload() {
        // setValue saves each empty list; the reload reads them back as empty rather than as their
        // defaults.
        ExampleConfig.ListValueOfBoolean.setValue(new ArrayList<>());
        ExampleConfig.ConfigValueListOfBoolean.setValue(new ArrayList<>());
        ConfigTracker.get().reload(ConfigType.COMMON);
        assertEquals(List.of(), ExampleConfig.ListValueOfBoolean.getValue());
        assertEquals(List.of(), ExampleConfig.ConfigValueListOfBoolean.getValue());
    }

    @Test
    void sameKeyInTwoCategoriesKeepsBothValues() {
        List<ConfigValueTypes.ConfigValue<Boolean>> enabled = new ArrayList<>();
        // The configurator pushes two categories and defines "Enabled" in each, in its own file
        // "same-key".
        ConfigRegister.registerConfig("configapi", ConfigType.COMMON, () -> builder -> {
            for (String category : List.of("First", "Second")) {
                enabled.add(builder.push(category).define("Enabled", true));
                builder.pop();
            }
        }, false, "configapi/same-key");
        // The first value is saved as false; both are then reset in memory, and load restores
        // false for the first and true for the second, so the category keeps the two keys apart.
        enabled.get(0).setValue(false);
        enabled.forEach(ConfigValueTypes.ConfigValue::setToDefault);
        enabled.get(0).getConfig().load();
        assertEquals(List.of(false, true), enabled.stream().map(ConfigValueTypes.ConfigValue::getValue).toList());
    }

    @Test
    void watchedFileEditIsReloaded() throws Exception {
        // Registered without the false argument, so this file is watched.
        ConfigRegister.registerConfig("configapi", ConfigType.COMMON, ExampleExperimentalConfig::new, "configapi/watched");
        Path file = dir.resolve("config/configapi/watched.cfg");
        Files.writeString(file, Files.readString(file).replace("ThisIsExperimental = true", "ThisIsExperimental = false"));
        // Polls every 50 ms for up to 200 rounds, about 10 seconds, until the watcher has reloaded
        // the edit.
        for (int i = 0; i < 200 && ExampleExperimentalConfig.ThisIsExperimental.getValue(); i++) Thread.sleep(50);
        assertFalse(ExampleExperimentalConfig.ThisIsExperimental.getValue());
    }

    @Test
    void watchingGoesOnAfterARestartAndForTheOtherConfigsOfADirectory() throws Exception {
        List<ConfigValueTypes.ConfigValue<Boolean>> flags = new ArrayList<>();
        for (String name : List.of("a", "b")) {
            // Two watched configs, "a" and "b", in the same directory configapi/dir.
            ConfigRegister.registerConfig("configapi", ConfigType.COMMON, () -> builder -> flags.add(builder.define("Flag", true)), "configapi/dir/" + name);
        }
        // All tracking is stopped and started again, then only "a" stops, so the edit to b.cfg
        // must still be picked up.
        ConfigTracker.get().stopTrackingConfigs();
        ConfigTracker.get().startTrackingConfigs();
        flags.get(0).getConfig().stopTracking();
        Path file = dir.resolve("config/configapi/dir/b.cfg");
        Files.writeString(file, Files.readString(file).replace("Flag = true", "Flag = false"));
        for (int i = 0; i < 200 && flags.get(1).getValue(); i++) Thread.sleep(50);
        assertFalse(flags.get(1).getValue());
    }

    @Test
    void valueOfTheConfiguratorsOwnBuilderSaves() throws IOException {
        // ClientConfigs builds its values with a builder of its own; setValue must still write
        // them to this config's file.
        ConfigRegister.registerConfig("configapi", ConfigType.COMMON, ClientConfigs::new, false, "configapi/own-builder");
        ClientConfigs.TEST.setValue(false);
        // TEST has no category, so its line has no indent.
        assertTrue(Files.readString(dir.resolve("config/configapi/own-builder.cfg")).contains("\nTEST = false\n"));
    }

    @Test
    void serverConfigIsLoadedFromAndWrittenToTheWorld() throws IOException {
        Path file = dir.resolve("world/serverconfig/configapi/configapi-server.cfg");
        Files.createDirectories(file.getParent());
        // The world file holds just one line; loading reads false from it.
        Files.writeString(file, "ExampleServerBoolean = false\n");
        ConfigEvents.onServerLoad(new MinecraftServer(dir.resolve("world"), RegistryAccess.EMPTY));
        try {
            assertFalse(ExampleServerConfig.EXAMPLE_SERVER_BOOLEAN.getValue());
            // The file is then rewritten whole, with the value's comment above it.
            assertTrue(Files.readString(file).endsWith("\n#A boolean server config.\nExampleServerBoolean = false\n"));
            ExampleServerConfig.EXAMPLE_SERVER_BOOLEAN.setValue(true);
            assertTrue(Files.readString(file).endsWith("\nExampleServerBoolean = true\n"));
        } finally {
            // Unloading the world in finally keeps it from reaching the tests that follow.
            ConfigEvents.onUnloadServer();
        }
    }

    @Test
    void serverConfigChangeReachesTheClientThroughThePayload() {
        // A new world whose server file is written from the registered config.
        ConfigEvents.onServerLoad(new MinecraftServer(dir.resolve("synced-world"), RegistryAccess.EMPTY));
        ExampleServerConfig.EXAMPLE_SERVER_BOOLEAN.setValue(false);
        // The payloads are taken after the change, so they carry false.
        List<ConfigPacketPayload> sent = ConfigNetwork.getConfigSync();
        // The server stops: what is left is a client of a remote server, which watches no SERVER config.
        ConfigEvents.onUnloadServer();
        for (ConfigPacketPayload payload : sent) {
            // Each payload is encoded and decoded through a byte buffer, as it would cross the
            // network.
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            ConfigPacketPayload.CODEC.encode(buf, payload);
            ConfigPacketPayload received = ConfigPacketPayload.CODEC.decode(buf);
            ConfigNetwork.acceptSyncedConfigs(received.getFilePath(), received.getContents());
        }
        // The tracked SERVER config, which must now hold the value from the payload contents.
        Config config = ConfigRegister.getConfigSets().get(ConfigType.SERVER).iterator().next();
        assertEquals(false, config.getValue("ExampleServerBoolean"));
        assertFalse(ExampleServerConfig.EXAMPLE_SERVER_BOOLEAN.getValue());
    }

    /** Replaces the value of each given key (key, value, key, value ...) in the common file. */
    private static void edit(String... keyValues) throws IOException {
        String text = Files.readString(commonFile);
        for (int i = 0; i < keyValues.length; i += 2) {
            // Multiline regex: a line of optional whitespace, the key and " = " keeps that part as
            // $1 and swaps the rest, so "\tIntegerValue = 10" becomes "\tIntegerValue = 42". A
            // longer key such as ListValueOfInteger does not match, because the key must follow
            // the line start and whitespace.
            text = text.replaceAll("(?m)^(\\s*" + keyValues[i] + " = ).*$", "$1" + keyValues[i + 1]);
        }
        Files.writeString(commonFile, text);
    }

    private static String stderrOf(Runnable action) {
        // The old stream is restored in finally, so a failing action does not leave stderr
        // redirected.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each print reach the buffer before it is read.
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }
}
