/*
 * Makes the vanilla command source usable as a ClientCommandEvent.ClientCommandSourceStack. Each
 * interface method is a direct call to a shadowed CommandSourceStack method or to the client
 * singleton. The player and level getters cast their results, so they are only correct for sources
 * created on the client.
 */
package com.evladex.mixin.forge.event.client;

import com.evladex.event.events.client.ClientCommandEvent;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(CommandSourceStack.class)
public abstract class CommandSourceStackMixin implements ClientCommandEvent.ClientCommandSourceStack {

    @Shadow
    public abstract Entity getEntityOrException() throws CommandSyntaxException;

    @Shadow public abstract void sendFailure(Component component);

    @Shadow public abstract void sendSuccess(Supplier<Component> component, boolean broadcastToAdmins);

    @Shadow public abstract Vec3 getPosition();

    @Shadow public abstract Vec2 getRotation();

    @Override
    public void configapi$sendSuccess(Supplier<Component> component, boolean broadcastToAdmins) {
        this.sendSuccess(component, broadcastToAdmins);
    }

    @Override
    public void configapi$sendError(Component component) {
        this.sendFailure(component);
    }

    @Override
    public Minecraft configapi$getClient() {
        return Minecraft.getInstance();
    }

    @Override
    public LocalPlayer configapi$getPlayer() {
        try {
            // A source with no entity throws CommandSyntaxException, which is rethrown unchecked
            // because this method declares no checked exceptions. An entity that is not a
            // LocalPlayer fails the cast.
            return (LocalPlayer)this.getEntityOrException();
        } catch (CommandSyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Vec3 configapi$getPosition() {
        return this.getPosition();
    }

    @Override
    public Vec2 configapi$getRotation() {
        return this.getRotation();
    }

    @Override
    public ClientLevel configapi$getLevel() {
        // Casting through Object is needed because the compiler sees this mixin class, which is
        // unrelated to CommandSourceStack until the mixin is applied. A level that is not a
        // ClientLevel throws ClassCastException.
        return (ClientLevel)((CommandSourceStack)(Object)this).getUnsidedLevel();
    }
}
