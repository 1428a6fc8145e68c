/*
 * A loop event that hands each listener the server's command dispatcher, build context and
 * selection, highest priority first, so each can add commands.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * Server command registration.
 */
public interface CommandEvent {
    Event<Registration> REGISTRATION = EventFactory.createLoop();

    @FunctionalInterface
    interface Registration {
        /**
         * selection tells which server environment the commands are being built for.
         */
        void registration(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection selection);
    }
}
