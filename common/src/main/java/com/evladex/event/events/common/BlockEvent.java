/*
 * Break and place hooks built with createEventResult. Listeners run highest priority first until
 * one returns an interrupting result, which is handed back. If none interrupts, the result is
 * PASS.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.evladex.event.EventResult;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Block break and place; a false result cancels them.
 */
public interface BlockEvent {
    Event<Break> BREAK = EventFactory.createEventResult();
    Event<Place> PLACE = EventFactory.createEventResult();

    @FunctionalInterface
    interface Break {
        /**
         * A null return throws NullPointerException in the invoker, so return EventResult.pass()
         * to stay neutral.
         */
        EventResult breakBlock(Level level, BlockPos pos, BlockState state, ServerPlayer player);
    }

    @FunctionalInterface
    interface Place {
        /**
         * placer may be null, so check it before use.
         */
        EventResult placeBlock(Level level, BlockPos pos, BlockState state, @Nullable Entity placer);
    }
}
