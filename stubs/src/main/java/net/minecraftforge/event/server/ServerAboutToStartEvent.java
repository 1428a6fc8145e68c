// Stand-in for Forge (net.minecraftforge.event.server.ServerAboutToStartEvent): only what configapi calls.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ServerAboutToStartEvent extends ServerLifecycleEvent {
    public static final EventBus<ServerAboutToStartEvent> BUS = EventBus.create(ServerAboutToStartEvent.class);

    public ServerAboutToStartEvent(MinecraftServer server) {
        super(server);
    }
}
