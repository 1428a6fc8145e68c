// Stand-in for NeoForge (net.neoforged.neoforge.event.server.ServerStartingEvent): only what configapi calls.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends ServerLifecycleEvent {
    public ServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
