// Stand-in for NeoForge (net.neoforged.neoforge.event.server.ServerStoppedEvent): only what configapi calls.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppedEvent extends ServerLifecycleEvent {
    public ServerStoppedEvent(MinecraftServer server) {
        super(server);
    }
}
