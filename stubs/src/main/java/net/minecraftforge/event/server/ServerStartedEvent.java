// Stand-in for Forge (net.minecraftforge.event.server.ServerStartedEvent): only what configapi calls.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ServerStartedEvent extends ServerLifecycleEvent {
    public static final EventBus<ServerStartedEvent> BUS = EventBus.create(ServerStartedEvent.class);

    public ServerStartedEvent(MinecraftServer server) {
        super(server);
    }
}
