package com.evladex;

import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.config.network.ConfigPacketPayload;
import com.evladex.event.events.common.InteractionEvent;
import com.evladex.event.events.common.LifecycleEvent;

import host.ForgeHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.ModContainer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** ForgeClass constructed once by the stand-in Forge host in a temporary game folder, with a server running. */
class ForgeClassTest {
    @TempDir
    static Path gameDir;
    static ModContainer container;
    static MinecraftServer server;

    @BeforeAll
    static void start() {
        container = ForgeHost.loadMod(gameDir);
        server = ForgeHost.startServer(gameDir.resolve("saves/world"));
    }

    @Test
    void configFilesAppear() {
        assertTrue(Files.isRegularFile(gameDir.resolve("config/configapi/configapi-common.cfg")));
        assertTrue(Files.isRegularFile(gameDir.resolve("config/configapi/configapi-client.cfg")));
        assertTrue(Files.isRegularFile(gameDir.resolve("saves/world/serverconfig/configapi/configapi-server.cfg")));
    }

    @Test
    void serverStartedListenerRunsOnForgesEvent() {
        List<MinecraftServer> started = new ArrayList<>();
        LifecycleEvent.SERVER_STARTED.register(started::add);
        ServerStartedEvent.BUS.post(new ServerStartedEvent(server));
        assertEquals(List.of(server), started);
    }

    @Test
    void farmlandTrampleGoesAheadUnlessAListenerFails() {
        BlockEvent.FarmlandTrampleEvent trample = new BlockEvent.FarmlandTrampleEvent(server.getAllLevels().iterator().next(), null, null, 2.0, null);
        assertFalse(BlockEvent.FarmlandTrampleEvent.BUS.post(trample));
        InteractionEvent.FARMLAND_TRAMPLE.register((level, pos, state, fallDistance, entity) -> InteractionResult.FAIL);
        assertTrue(BlockEvent.FarmlandTrampleEvent.BUS.post(trample));
    }

    @Test
    void joiningPlayerGetsTheServerConfig() {
        List<CustomPacketPayload> received = new ArrayList<>();
        ForgeHost.joinPlayer(server, received::add);
        assertEquals(1, received.size());
        assertTrue(((ConfigPacketPayload) received.get(0)).getFilePath().endsWith("configapi-server.cfg"));
    }

    @Test
    void configScreenFactoryBuildsTheTypeSelectionScreen() {
        assertInstanceOf(ConfigTypeSelectionScreen.class, ForgeHost.openConfigScreen(container));
    }
}
