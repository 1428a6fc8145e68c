/*
 * Client lifecycle hooks, each a loop event whose listeners all receive the running Minecraft
 * client, highest priority first.
 */
package com.evladex.event.events.client;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;

import net.minecraft.client.Minecraft;

/**
 * The client's lifecycle.
 */
@Environment(EnvironmentType.CLIENT)
public interface ClientLifecycleEvent {
    /** Client setup; client configs load here. */
    Event<ClientState> CLIENT_SETUP = EventFactory.createLoop();
    /**
     * These share the ClientState listener type with CLIENT_SETUP, so one lambda can be registered
     * on several phases.
     */
    Event<ClientState> CLIENT_STARTED = EventFactory.createLoop();
    Event<ClientState> CLIENT_STOPPING = EventFactory.createLoop();

    @FunctionalInterface
    @Environment(EnvironmentType.CLIENT)
    interface ClientState {
        void stateChanged(Minecraft client);
    }
}
