// Stand-in for Forge (net.minecraftforge.event.server.ServerStoppingEvent): only what configapi calls.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ServerStoppingEvent extends ServerLifecycleEvent {
    public static final EventBus<ServerStoppingEvent> BUS = EventBus.create(ServerStoppingEvent.class);

    public ServerStoppingEvent(MinecraftServer server) {
        super(server);
    }
}
