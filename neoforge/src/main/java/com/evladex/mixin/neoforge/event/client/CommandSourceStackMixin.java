/*
 * Makes CommandSourceStack implement the client command source interface by forwarding each method
 * to the stack's own shadowed methods or to the client singleton. Success and error messages,
 * position and rotation pass straight through, while the player and level getters cast the stack's
 * entity and level to their client-side types.
 */
package com.evladex.mixin.neoforge.event.client;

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


    @Shadow public abstract Entity getEntityOrException() throws CommandSyntaxException;

    @Shadow public abstract Vec2 getRotation();

    @Shadow public abstract Vec3 getPosition();

    @Shadow public abstract void sendFailure(Component component);

    @Shadow public abstract void sendSuccess(Supplier<Component> supplier, boolean broadcastToAdmins);

    @Override
    public void configapi$sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        this.sendSuccess(message, broadcastToAdmins);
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
        // getEntityOrException throws a checked exception when the source has no entity; it is
        // rethrown unchecked so the interface method needs no throws clause.
        try {
            return (LocalPlayer) this.getEntityOrException();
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
        // getUnsidedLevel is called on the target through a cast because no shadow is declared for
        // it, and its result is cast to the client level type.
        return (ClientLevel) ((CommandSourceStack) (Object) this).getUnsidedLevel();
    }
}
