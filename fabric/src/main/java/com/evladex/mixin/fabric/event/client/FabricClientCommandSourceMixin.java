/*
 * Makes Fabric's client command source implement ClientCommandEvent.ClientCommandSourceStack by
 * adding default methods. The @Shadow declarations expose the target's own methods, and each
 * configapi$ default forwards to exactly one of them, so shared command code can use the client
 * source through the common interface.
 */
package com.evladex.mixin.fabric.event.client;

import com.evladex.event.events.client.ClientCommandEvent;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(FabricClientCommandSource.class)
public interface FabricClientCommandSourceMixin extends ClientCommandEvent.ClientCommandSourceStack {
    @Shadow
    void sendFeedback(Component text);

    @Shadow
    void sendError(Component message);

    @Shadow
    Minecraft getClient();

    @Shadow
    LocalPlayer getPlayer();

    @Shadow
    Vec3 getPosition();

    @Shadow
    Vec2 getRotation();

    @Shadow
    ClientLevel getLevel();

    @Override
    default void configapi$sendSuccess(Supplier<Component> message, boolean broadcastToMentionedPlayers) {
        // The supplier is evaluated at once, and broadcastToMentionedPlayers has no effect here.
        sendFeedback(message.get());
    }

    @Override
    default void configapi$sendError(Component message) {
        // The differing names mean this calls the shadowed sendError rather than recursing into
        // itself.
        sendError(message);
    }

    @Override
    default Minecraft configapi$getClient() {
        return getClient();
    }

    @Override
    default LocalPlayer configapi$getPlayer() {
        return getPlayer();
    }

    @Override
    default Vec3 configapi$getPosition() {
        return getPosition();
    }

    @Override
    default Vec2 configapi$getRotation() {
        return getRotation();
    }

    @Override
    default ClientLevel configapi$getLevel() {
        return getLevel();
    }
}
