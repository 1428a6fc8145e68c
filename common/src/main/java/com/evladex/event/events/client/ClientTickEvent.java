/*
 * Four loop events split by target (the whole client or a client level) and by phase. On each tick
 * every listener runs, highest priority first, and nothing it returns is used.
 */
package com.evladex.event.events.client;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

/**
 * Client and client level ticks; PRE before the tick, POST after it.
 */
@Environment(EnvironmentType.CLIENT)
public interface ClientTickEvent {
    Event<Client> CLIENT_PRE = EventFactory.createLoop();
    Event<Client> CLIENT_POST = EventFactory.createLoop();
    /**
     * Level ticks use their own listener type, which receives the ClientLevel instead of the
     * client.
     */
    Event<ClientLevelTick> CLIENT_LEVEL_PRE = EventFactory.createLoop();
    Event<ClientLevelTick> CLIENT_LEVEL_POST = EventFactory.createLoop();

    @FunctionalInterface
    @Environment(EnvironmentType.CLIENT)
    interface Client {
        void tick(Minecraft client);
    }

    @FunctionalInterface
    @Environment(EnvironmentType.CLIENT)
    interface ClientLevelTick {
        void tick(ClientLevel level);
    }
}
