// Stand-in for Forge (net.minecraftforge.client.event.RegisterClientReloadListenersEvent): only what configapi calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Posted on each mod's bus group on the client; collects the client resource reload listeners in order. */
public class RegisterClientReloadListenersEvent extends MutableEvent {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public static EventBus<RegisterClientReloadListenersEvent> getBus(BusGroup modBusGroup) {
        return EventBus.create(modBusGroup, RegisterClientReloadListenersEvent.class);
    }

    public void registerReloadListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    public List<PreparableReloadListener> getListeners() {
        return listeners;
    }
}
