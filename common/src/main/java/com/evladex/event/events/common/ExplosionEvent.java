/*
 * Explosion hooks. PRE stops at the first interrupting result, highest priority first, while
 * DETONATE runs every listener.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.evladex.event.EventResult;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

/**
 * Explosions: PRE before (a false result cancels), DETONATE with the entities it reaches.
 */
public interface ExplosionEvent {
    Event<Pre> PRE = EventFactory.createEventResult();
    Event<Detonate> DETONATE = EventFactory.createLoop();

    @FunctionalInterface
    interface Pre {
        EventResult explode(Level level, Explosion explosion);
    }

    @FunctionalInterface
    interface Detonate {
        /**
         * All listeners get the same affectedEntities list, so a change made by one is seen by the
         * next.
         */
        void explode(Level level, Explosion explosion, List<Entity> affectedEntities);
    }
}
