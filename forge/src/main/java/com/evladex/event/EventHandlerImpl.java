/*
 * Registers the Forge listener classes on the default bus group: the client and common methods
 * each register their handler class. Each then passes the nested ModEventBusEvents class to
 * EventBusGroupHooks.ifAvailable under the name configapi, which may register it on that bus
 * group.
 */
package com.evladex.event;

import com.evladex.hooks.EventBusGroupHooks;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;

import java.lang.invoke.MethodHandles;

import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class EventHandlerImpl {
    private EventHandlerImpl() {}
    @Environment(EnvironmentType.CLIENT)
    public static void registerClient() {
        BusGroup.DEFAULT.register(MethodHandles.lookup(), EventHandlerImplClient.class);

        // ModEventBusEvents
        EventBusGroupHooks.ifAvailable("configapi", bus -> bus.register(MethodHandles.lookup(), EventHandlerImplClient.ModEventBusEvents.class));
    }

    public static void registerCommon() {
        BusGroup.DEFAULT.register(MethodHandles.lookup(), EventHandlerImplCommon.class);

        // ModEventBusEvents
        EventBusGroupHooks.ifAvailable("configapi", bus -> bus.register(MethodHandles.lookup(), EventHandlerImplCommon.ModEventBusEvents.class));
    }
    /**
     * Nothing is registered for the server only.
     */
    @Environment(EnvironmentType.SERVER)
    public static void registerServer() {
    }
}
