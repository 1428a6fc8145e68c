/*
 * Bridges a loader block-break event into BlockEvent.BREAK through reflection, so one handler fits
 * whichever event class it is registered for. It reads the player, level, position and state by
 * method name, runs the BREAK listeners only when the player is a ServerPlayer and the level a
 * Level, and cancels the loader event when the result is false. Any reflection failure is rethrown
 * wrapped in a RuntimeException.
 */
package com.evladex.event;

import com.evladex.event.events.common.BlockEvent;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class EventHandlerBlockEvent {
    public static void handleBlockBreakEvent(Object event) {
        try {
            Method getPlayer = event.getClass().getMethod("getPlayer");
            Object player = getPlayer.invoke(event);

            Method getLevel = event.getClass().getMethod("getLevel");
            Object level = getLevel.invoke(event);

            BlockPos pos = (BlockPos) event.getClass().getMethod("getPos").invoke(event);
            BlockState state = (BlockState) event.getClass().getMethod("getState").invoke(event);

            if (player instanceof ServerPlayer serverPlayer && level instanceof Level lvl) {
                EventResult result = BlockEvent.BREAK.invoker().breakBlock(lvl, pos, state, serverPlayer);
                if (result.isFalse()) {
                    Method setCanceled = event.getClass().getMethod("setCanceled", boolean.class);
                    setCanceled.invoke(event, true);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
