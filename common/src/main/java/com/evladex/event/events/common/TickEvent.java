/*
 * Declares six tick events, a PRE and a POST for each of server, server level and player, plus the
 * one-method listener shape for each. Each event comes from EventFactory.createLoop, so its
 * invoker calls every registered listener in priority order and returns nothing. The Fabric
 * EventHandlerImpl feeds Fabric's start and end server ticks and level ticks into the SERVER and
 * SERVER_LEVEL pairs.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

/**
 * Server, server level and player ticks; PRE before the tick, POST after it.
 */
public interface TickEvent {
    /**
     * A loop event cannot stop or veto a tick; a listener's only effect is what it does to the
     * object it is given.
     */
    Event<ServerTick> SERVER_PRE = EventFactory.createLoop();
    Event<ServerTick> SERVER_POST = EventFactory.createLoop();
    Event<ServerLevelTick> SERVER_LEVEL_PRE = EventFactory.createLoop();
    Event<ServerLevelTick> SERVER_LEVEL_POST = EventFactory.createLoop();
    Event<PlayerTick> PLAYER_PRE = EventFactory.createLoop();
    Event<PlayerTick> PLAYER_POST = EventFactory.createLoop();

    @FunctionalInterface
    interface ServerTick {
        void tick(MinecraftServer server);
    }

    @FunctionalInterface
    interface ServerLevelTick {
        void tick(ServerLevel level);
    }

    @FunctionalInterface
    interface PlayerTick {
        void tick(Player player);
    }
}
