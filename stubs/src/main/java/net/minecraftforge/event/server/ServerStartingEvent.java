// Stand-in for Forge (net.minecraftforge.event.server.ServerStartingEvent): only what configapi calls.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ServerStartingEvent extends ServerLifecycleEvent {
    public static final EventBus<ServerStartingEvent> BUS = EventBus.create(ServerStartingEvent.class);

    public ServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
