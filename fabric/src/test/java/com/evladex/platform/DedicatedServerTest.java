/*
 * Starts the Fabric host as a dedicated server and checks that Platform.getServer follows the
 * server's lifecycle. It returns the started server, then returns null once the stopping and
 * stopped events have fired.
 */
package com.evladex.platform;

import host.FabricHost;

import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/** FabricClass started by the stand-in Fabric host as a dedicated server. */
class DedicatedServerTest {
    @TempDir
    static Path gameDir;

    @Test
    void getServerIsTheRunningServerUntilItStops() {
        FabricLoaderImpl.INSTANCE.setConfigDir(gameDir.resolve("config"));
        // true starts the host as a dedicated server.
        FabricHost.start(true);
        // No client is passed because a dedicated server has none.
        MinecraftServer server = FabricHost.startServer(gameDir.resolve("world"), null);
        assertSame(server, Platform.getServer());

        // Both lifecycle events are fired by hand in the order the game fires them, stopping then
        // stopped; only after both is getServer checked.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        assertNull(Platform.getServer());
    }
}
