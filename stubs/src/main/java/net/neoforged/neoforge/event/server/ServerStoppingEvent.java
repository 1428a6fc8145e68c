// Stand-in for NeoForge (net.neoforged.neoforge.event.server.ServerStoppingEvent): only what configapi calls.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppingEvent extends ServerLifecycleEvent {
    public ServerStoppingEvent(MinecraftServer server) {
        super(server);
    }
}
