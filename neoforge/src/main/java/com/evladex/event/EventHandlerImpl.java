/*
 * NeoForge side of EventHandler: registerClient and registerCommon attach static handler classes
 * to the global NeoForge event bus and, through EventBusHooks, their nested ModBasedEventHandler
 * classes to the configapi mod bus when one is available. registerCommon also wires block-break
 * handling by class-name lookup, so it works whichever break event class the running NeoForge
 * provides.
 */
package com.evladex.event;

import com.evladex.hooks.EventBusHooks;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;

import net.neoforged.neoforge.common.NeoForge;

public final class EventHandlerImpl {
    private EventHandlerImpl() {}
    @Environment(EnvironmentType.CLIENT)
    public static void registerClient() {
        NeoForge.EVENT_BUS.register(EventHandlerImplClient.class);

        // ModBasedEventHandler
        EventBusHooks.ifAvailable("configapi", bus -> bus.register(EventHandlerImplClient.ModBasedEventHandler.class));
    }

    public static void registerCommon() {
        NeoForge.EVENT_BUS.register(EventHandlerImplCommon.class);

        // ModBasedEventHandler
        EventBusHooks.ifAvailable("configapi", bus -> bus.register(EventHandlerImplCommon.ModBasedEventHandler.class));

        // Listen to whichever block break event class is present
        try {
            // Each lookup is tried separately and a missing class is ignored, so the handler is
            // attached to whichever class exists, or to both if both do.
            Class newEvent = Class.forName("net.neoforged.neoforge.event.level.block.BreakBlockEvent");
            NeoForge.EVENT_BUS.addListener(newEvent, EventHandlerBlockEvent::handleBlockBreakEvent);
        } catch (ClassNotFoundException e) {}
        try {
            Class oldEvent = Class.forName("net.neoforged.neoforge.event.level.BlockEvent$BreakEvent");
            NeoForge.EVENT_BUS.addListener(oldEvent, EventHandlerBlockEvent::handleBlockBreakEvent);
        } catch (ClassNotFoundException e) {}
    }
    @Environment(EnvironmentType.SERVER)
    public static void registerServer() {
    }
}
