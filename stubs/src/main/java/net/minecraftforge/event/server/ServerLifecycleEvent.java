// Stand-in for Forge (net.minecraftforge.event.server.ServerLifecycleEvent): only what configapi calls.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.event.MutableEvent;

public class ServerLifecycleEvent extends MutableEvent {
    private final MinecraftServer server;

    public ServerLifecycleEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
