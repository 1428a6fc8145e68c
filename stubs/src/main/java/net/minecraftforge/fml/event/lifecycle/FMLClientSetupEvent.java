// Stand-in for Forge (net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent): only what configapi calls.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Fired once on each mod's bus group during loading on the client. */
public class FMLClientSetupEvent extends MutableEvent {
    public static EventBus<FMLClientSetupEvent> getBus(BusGroup modBusGroup) {
        return EventBus.create(modBusGroup, FMLClientSetupEvent.class);
    }
}
