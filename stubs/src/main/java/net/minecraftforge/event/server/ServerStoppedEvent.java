// Stand-in for Forge (net.minecraftforge.event.server.ServerStoppedEvent): only what configapi calls.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class ServerStoppedEvent extends ServerLifecycleEvent {
    public static final EventBus<ServerStoppedEvent> BUS = EventBus.create(ServerStoppedEvent.class);

    public ServerStoppedEvent(MinecraftServer server) {
        super(server);
    }
}
