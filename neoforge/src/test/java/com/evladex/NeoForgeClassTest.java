/*
 * Loads the mod once on the client distribution into a temporary game directory and starts a
 * server on the world folder under saves. It then checks that the library's features surface
 * through NeoForge's own hooks. The container and the server are static and shared by every test,
 * so the setup in start runs once before any of them. The listener tests register on a library
 * event, post the matching NeoForge event or call its lifecycle hook, and unregister in a finally
 * block. The remaining tests read what loading left behind: config files, a synced config value, a
 * biome modifier and the config screen.
 */
package com.evladex;

import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.example.ExampleServerConfig;
import com.evladex.event.EventResult;
import com.evladex.event.events.common.BlockEvent;
import com.evladex.event.events.common.InteractionEvent;
import com.evladex.event.events.common.LifecycleEvent;
import com.evladex.registration.registry.level.biome.BiomeModificationRegistryImpl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import host.NeoForgeHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * NeoForgeClass constructed once by the stand-in NeoForge host, on a client with a server running in a world folder.
 */
class NeoForgeClassTest {
    /**
     * Static, so JUnit creates one directory for the whole class; the config folder and the world
     * folder both live under it.
     */
    @TempDir
    static Path gameDir;
    static ModContainer container;
    static MinecraftServer server;

    @BeforeAll
    static void start() {
        container = NeoForgeHost.loadMod(gameDir, Dist.CLIENT);
        // The server is started after the mod is loaded; the server config file checked below is
        // written under this world's folder.
        server = NeoForgeHost.startServer(gameDir.resolve("saves").resolve("world"));
    }

    @Test
    void configFilesAppear() {
        assertTrue(Files.isRegularFile(gameDir.resolve("config/configapi/configapi-common.cfg")));
        assertTrue(Files.isRegularFile(gameDir.resolve("config/configapi/configapi-client.cfg")));
        // Unlike the common and client files, the server file sits in the world's serverconfig
        // folder, so it exists only because a server was started on that world.
        assertTrue(Files.isRegularFile(gameDir.resolve("saves/world/serverconfig/configapi/configapi-server.cfg")));
    }

    @Test
    void serverStartedListenerRunsOnNeoForgesEvent() {
        List<MinecraftServer> started = new ArrayList<>();
        // The method reference appends every server the event hands to its listeners, so the
        // assertion can check both which server was passed and how many calls happened.
        LifecycleEvent.ServerState listener = started::add;
        LifecycleEvent.SERVER_STARTED.register(listener);
        try {
            // NeoForge's hook is called directly; the assertion expects exactly one call carrying
            // this server.
            ServerLifecycleHooks.handleServerStarted(server);
        } finally {
            // Unregistering in finally keeps the listener from leaking into later tests even when
            // the hook throws.
            LifecycleEvent.SERVER_STARTED.unregister(listener);
        }
        assertEquals(List.of(server), started);
    }

    @Test
    void blockBreakListenerReturningFalseCancelsTheBreak() {
        BlockPos kept = new BlockPos(1, 2, 3);
        // The position is compared by reference, so only the kept object itself is refused; the
        // second post uses a separate BlockPos(0, 0, 0) and passes.
        BlockEvent.Break listener = (level, pos, state, player) -> pos == kept ? EventResult.interruptFalse() : EventResult.pass();
        BlockEvent.BREAK.register(listener);
        try {
            // The consumer receives payloads sent to the joined player's client; this test ignores
            // them.
            ServerPlayer player = NeoForgeHost.joinPlayer(server, payload -> {});
            BlockState stone = new Block(BlockBehaviour.Properties.of()).defaultBlockState();
            // interruptFalse turns into a cancelled NeoForge event, while pass leaves the event
            // uncancelled.
            assertTrue(NeoForge.EVENT_BUS.post(new BreakBlockEvent(player.level(), kept, stone, player)).isCanceled());
            assertFalse(NeoForge.EVENT_BUS.post(new BreakBlockEvent(player.level(), new BlockPos(0, 0, 0), stone, player)).isCanceled());
        } finally {
            BlockEvent.BREAK.unregister(listener);
        }
    }

    @Test
    void rightClickBlockListenerResultCancelsTheClickAndIsReturned() {
        BlockPos used = new BlockPos(1, 2, 3);
        // Again an identity check on the position: SUCCESS for the used object, PASS for any
        // other.
        InteractionEvent.RightClickBlock listener = (player, level, hand, pos, face, hit) -> pos == used ? InteractionResult.SUCCESS : InteractionResult.PASS;
        InteractionEvent.RIGHT_CLICK_BLOCK.register(listener);
        try {
            ServerPlayer player = NeoForgeHost.joinPlayer(server, payload -> {});
            PlayerInteractEvent.RightClickBlock click = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, used, new BlockHitResult(Vec3.ZERO, Direction.UP, used, false)));
            assertTrue(click.isCanceled());
            // A non-PASS result both cancels the click and is handed back as the event's
            // cancellation result.
            assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
            BlockPos other = new BlockPos(0, 0, 0);
            assertFalse(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, other, new BlockHitResult(Vec3.ZERO, Direction.UP, other, false))).isCanceled());
        } finally {
            InteractionEvent.RIGHT_CLICK_BLOCK.unregister(listener);
        }
    }

    @Test
    void joiningPlayerGetsTheServerConfigAndTheClientAppliesIt() {
        // The client side holds another value than the server's file until the payload arrives.
        ExampleServerConfig.EXAMPLE_SERVER_BOOLEAN.setValueWithoutSave(false);
        // Collects every payload the joining player's client is sent.
        List<CustomPacketPayload> received = new ArrayList<>();
        NeoForgeHost.joinPlayer(server, received::add);

        // Exactly one payload is expected on join, and it must be the config sync with id
        // configapi:sync.
        assertEquals(1, received.size());
        assertEquals(Identifier.fromNamespaceAndPath("configapi", "sync"), received.get(0).type().id());
        // Compared by identity with the autoboxed Boolean.TRUE; the value is true again only if
        // the client applied the synced server value.
        assertSame(true, ExampleServerConfig.EXAMPLE_SERVER_BOOLEAN.getValue());
    }

    @Test
    void shippedBiomeModifierFileLoadsTheModsBiomeModifier() {
        // lookupOrThrow throws if the biome modifier registry is absent; getValue then looks up
        // the entry loaded from the shipped file.
        BiomeModifier modifier = server.registryAccess().lookupOrThrow(NeoForgeRegistries.Keys.BIOME_MODIFIERS)
                .getValue(Identifier.fromNamespaceAndPath("configapi", "none_biome_mod_codec"));
        assertInstanceOf(BiomeModificationRegistryImpl.BiomeModifierImpl.class, modifier);
    }

    @Test
    void configScreenFactoryBuildsTheTypeSelectionScreen() {
        // The screen factory is reached through the mod container returned by loadMod.
        assertInstanceOf(ConfigTypeSelectionScreen.class, NeoForgeHost.openConfigScreen(container));
    }
}
