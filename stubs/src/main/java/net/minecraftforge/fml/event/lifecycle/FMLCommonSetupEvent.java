// Stand-in for Forge (net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent): only what configapi calls.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Fired once on each mod's bus group during loading. */
public class FMLCommonSetupEvent extends MutableEvent {
    public static EventBus<FMLCommonSetupEvent> getBus(BusGroup modBusGroup) {
        return EventBus.create(modBusGroup, FMLCommonSetupEvent.class);
    }
}
