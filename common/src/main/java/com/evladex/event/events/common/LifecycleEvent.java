/*
 * Loop events for mod setup and the server lifecycle; every listener runs, highest priority first.
 * Server phases share ServerState and level phases share ServerLevelState, so one listener
 * instance can be registered on several of them.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Mod setup and the server's and its levels' lifecycle.
 */
public interface LifecycleEvent {
    /** Common setup, once per game. */
    Event<Setup> SETUP = EventFactory.createLoop();
    /** Before the server starts; server configs load here. */
    Event<ServerState> SERVER_BEFORE_START = EventFactory.createLoop();
    /**
     * Each phase is a separate event with its own listener list, so a listener registered on
     * SERVER_STARTING is not called for SERVER_STARTED.
     */
    Event<ServerState> SERVER_STARTING = EventFactory.createLoop();
    Event<ServerState> SERVER_STARTED = EventFactory.createLoop();
    Event<ServerState> SERVER_STOPPING = EventFactory.createLoop();
    Event<ServerState> SERVER_STOPPED = EventFactory.createLoop();
    /**
     * Level events pass both the server and the level that is being loaded, unloaded or saved.
     */
    Event<ServerLevelState> SERVER_LEVEL_LOAD = EventFactory.createLoop();
    Event<ServerLevelState> SERVER_LEVEL_UNLOAD = EventFactory.createLoop();
    Event<ServerLevelState> SERVER_LEVEL_SAVE = EventFactory.createLoop();
    /** After the server reloads its data. */
    Event<ServerReload> SERVER_RELOAD = EventFactory.createLoop();

    @FunctionalInterface
    interface Setup {
        void run();
    }

    @FunctionalInterface
    interface ServerState {
        void stateChanged(MinecraftServer server);
    }

    @FunctionalInterface
    interface ServerLevelState {
        void stateChanged(MinecraftServer server, ServerLevel level);
    }

    @FunctionalInterface
    interface ServerReload {
        void reload(MinecraftServer server);
    }
}
