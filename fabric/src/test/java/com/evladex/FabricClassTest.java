/*
 * Starts the mod once through FabricHost as a client whose game directory is a temporary folder,
 * then checks what that startup set up. It looks at the common and client config files written
 * under the config dir, a LifecycleEvent listener reached through Fabric's SERVER_STARTED
 * callback, a world's server config reaching a joining client, and the Mod Menu entrypoint's
 * screen factory. All tests share the one started mod and the static client.
 */
package com.evladex;

import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.example.ExampleServerConfig;
import com.evladex.event.events.common.LifecycleEvent;
import com.terraformersmc.modmenu.api.ModMenuApi;

import host.FabricHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** FabricClass started once by the stand-in host from fabric.mod.json, as a client with a temporary game dir. */
class FabricClassTest {
    @TempDir
    static Path gameDir;
    static Minecraft client;

    @BeforeAll
    static void start() {
        // The config dir is set before FabricHost.start, so the configs registered during startup
        // write their files under the temporary folder that configFilesAppearUnderTheConfigDir
        // checks.
        FabricLoaderImpl.INSTANCE.setConfigDir(gameDir.resolve("config"));
        // The client exists before startup, so startup runs with client state present.
        client = new Minecraft(gameDir.toFile());
        FabricHost.start(false);
    }

    @Test
    void configFilesAppearUnderTheConfigDir() {
        assertTrue(Files.isRegularFile(gameDir.resolve("config/configapi/configapi-common.cfg")));
        assertTrue(Files.isRegularFile(gameDir.resolve("config/configapi/configapi-client.cfg")));
    }

    @Test
    void serverStartedListenerRunsOnFabricCallback() {
        List<MinecraftServer> started = new ArrayList<>();
        // The listener goes on the mod's own event, while the call below goes through Fabric's
        // invoker, so the single recorded server shows the bridge from Fabric's callback to
        // LifecycleEvent.
        LifecycleEvent.SERVER_STARTED.register(started::add);
        // A directory apart from saves/world, so this server touches no world that another test
        // loads.
        MinecraftServer server = new MinecraftServer(gameDir.resolve("other"), RegistryAccess.EMPTY);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        assertEquals(List.of(server), started);
    }

    @Test
    void joiningPlayerGetsServerConfigAndClientAppliesIt() {
        MinecraftServer server = FabricHost.startServer(gameDir.resolve("saves/world"), client);
        assertTrue(Files.isRegularFile(gameDir.resolve("saves/world/serverconfig/configapi/configapi-server.cfg")));
        // The client's copy differs from the world's file until the payload carrying the file arrives.
        ExampleServerConfig.EXAMPLE_SERVER_BOOLEAN.setValueWithoutSave(false);
        // Joining delivers the world's server config to the client, which brings the value back to
        // true from the world's file.
        FabricHost.join(server, client);
        assertTrue(ExampleServerConfig.EXAMPLE_SERVER_BOOLEAN.getValue());
    }

    @Test
    void modMenuFactoryBuildsTheTypeSelectionScreen() {
        // Takes the first "modmenu" entrypoint; get(0) throws if none is registered.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        // A null parent screen is enough for the factory to build the screen.
        assertInstanceOf(ConfigTypeSelectionScreen.class, modMenu.getModConfigScreenFactory().create(null));
    }
}
