/*
 * Loads the mod and starts a server once in a JUnit temporary folder. It then checks that config
 * files are written, that the library's lifecycle and interaction events follow Forge's own
 * events, that a joining player is sent the server config, and that the config screen factory
 * yields the type selection screen. All tests share the static container and server, and listeners
 * a test registers are never removed, so they stay active for later tests.
 */
package com.evladex;

import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.config.network.ConfigPacketPayload;
import com.evladex.event.EventResult;
import com.evladex.event.events.common.InteractionEvent;
import com.evladex.event.events.common.LifecycleEvent;

import host.ForgeHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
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
    /**
     * JUnit fills this static field once before start runs, and every test in the class shares it.
     */
    @TempDir
    static Path gameDir;
    static ModContainer container;
    static MinecraftServer server;

    @BeforeAll
    static void start() {
        container = ForgeHost.loadMod(gameDir);
        // The world folder passed here is the one whose serverconfig folder configFilesAppear
        // checks for the server config file.
        server = ForgeHost.startServer(gameDir.resolve("saves/world"));
    }

    @Test
    void configFilesAppear() {
        assertTrue(Files.isRegularFile(gameDir.resolve("config/configapi/configapi-common.cfg")));
        assertTrue(Files.isRegularFile(gameDir.resolve("config/configapi/configapi-client.cfg")));
        // Unlike the common and client files under config/configapi, the server file lives inside
        // the world's serverconfig folder.
        assertTrue(Files.isRegularFile(gameDir.resolve("saves/world/serverconfig/configapi/configapi-server.cfg")));
    }

    @Test
    void serverStartedListenerRunsOnForgesEvent() {
        List<MinecraftServer> started = new ArrayList<>();
        LifecycleEvent.SERVER_STARTED.register(started::add);
        ServerStartedEvent.BUS.post(new ServerStartedEvent(server));
        // The list must hold the started server exactly once, so one Forge post gives one listener
        // call.
        assertEquals(List.of(server), started);
    }

    @Test
    void farmlandTrampleGoesAheadUnlessAListenerFails() {
        // The same event object is posted twice, and post returns true when the event was
        // cancelled. It goes ahead on the first post and is cancelled only after the FAIL listener
        // is added.
        BlockEvent.FarmlandTrampleEvent trample = new BlockEvent.FarmlandTrampleEvent(server.getAllLevels().iterator().next(), null, null, 2.0, null);
        assertFalse(BlockEvent.FarmlandTrampleEvent.BUS.post(trample));
        InteractionEvent.FARMLAND_TRAMPLE.register((level, pos, state, fallDistance, entity) -> InteractionResult.FAIL);
        assertTrue(BlockEvent.FarmlandTrampleEvent.BUS.post(trample));
    }

    @Test
    void blockBreakAndRightClickListenersCancelForgesEvents() {
        BlockPos kept = new BlockPos(1, 2, 3);
        BlockPos other = new BlockPos(0, 0, 0);
        // Both listeners compare positions with ==, so only the kept object itself matches, not an
        // equal BlockPos built elsewhere.
        com.evladex.event.events.common.BlockEvent.BREAK.register((level, pos, state, player) -> pos == kept ? EventResult.interruptFalse() : EventResult.pass());
        InteractionEvent.RIGHT_CLICK_BLOCK.register((player, level, hand, pos, face, hit) -> pos == kept ? InteractionResult.SUCCESS : InteractionResult.PASS);
        // The empty consumer drops every packet sent to this player.
        ServerPlayer player = ForgeHost.joinPlayer(server, payload -> {
        });
        BlockState stone = new Block(BlockBehaviour.Properties.of()).defaultBlockState();
        // interruptFalse from BREAK cancels Forge's break event at kept, while pass at other
        // leaves it uncancelled.
        assertTrue(BlockEvent.BreakEvent.BUS.post(new BlockEvent.BreakEvent(player.level(), kept, stone, player)));
        assertFalse(BlockEvent.BreakEvent.BUS.post(new BlockEvent.BreakEvent(player.level(), other, stone, player)));

        PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, kept, new BlockHitResult(Vec3.ZERO, Direction.UP, kept, false));
        assertTrue(PlayerInteractEvent.RightClickBlock.BUS.post(click));
        // A SUCCESS result cancels the click and is carried over as the event's cancellation
        // result.
        assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
        assertFalse(PlayerInteractEvent.RightClickBlock.BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, other, new BlockHitResult(Vec3.ZERO, Direction.UP, other, false))));
    }

    @Test
    void joiningPlayerGetsTheServerConfig() {
        List<CustomPacketPayload> received = new ArrayList<>();
        ForgeHost.joinPlayer(server, received::add);
        // Exactly one payload reaches the consumer on joining, and it names the server config
        // file.
        assertEquals(1, received.size());
        assertTrue(((ConfigPacketPayload) received.get(0)).getFilePath().endsWith("configapi-server.cfg"));
    }

    @Test
    void configScreenFactoryBuildsTheTypeSelectionScreen() {
        assertInstanceOf(ConfigTypeSelectionScreen.class, ForgeHost.openConfigScreen(container));
    }
}
