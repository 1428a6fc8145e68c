/*
 * Declares the client command registration hook and the source interface that listeners use to
 * reply to and inspect the local player. REGISTRATION is a loop event, so each registered listener
 * gets the same dispatcher and build context, highest priority first. Because the dispatcher's
 * source type is a wildcard, listeners reach the configapi$ accessors only through the cast to
 * ClientCommandSourceStack.
 */
package com.evladex.event.events.client;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;
import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Client command registration. The loader's client command source implements
 * ClientCommandSourceStack, so listeners may cast the dispatcher to that source type.
 */
@Environment(EnvironmentType.CLIENT)
public interface ClientCommandEvent {
    /**
     * Built by createLoop, so listener return values are ignored and every listener runs. The
     * invoker's call returns nothing.
     */
    Event<Register> REGISTRATION = EventFactory.createLoop();

    @FunctionalInterface
    @Environment(EnvironmentType.CLIENT)
    interface Register {
        void registration(CommandDispatcher<?> dispatcher, CommandBuildContext context);
    }

    @Environment(EnvironmentType.CLIENT)
    interface ClientCommandSourceStack {
        void configapi$sendSuccess(Supplier<Component> message, boolean broadcastToAdmins);

        void configapi$sendError(Component message);

        Minecraft configapi$getClient();

        LocalPlayer configapi$getPlayer();

        Vec3 configapi$getPosition();

        Vec2 configapi$getRotation();

        ClientLevel configapi$getLevel();
    }
}
