package com.evladex.mixin.fabric.event;

import com.evladex.event.EventResult;
import com.evladex.event.events.common.InteractionEvent;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into MultiPlayerGameMode; the injected handler runs inside that class's interact rather than
 * being called from elsewhere.
 */
@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {

    @Shadow private GameType localPlayerMode;

    // Fires the entity interaction event once the interact packet has been sent, unless in spectator mode
    @Inject(method = "interact(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientPacketListener;send(Lnet/minecraft/network/protocol/Packet;)V", shift = At.Shift.AFTER), cancellable = true)
    private void onInteract(Player player, Entity target, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // Compared by reference to GameType.SPECTATOR; in that game mode no event is fired and
        // the original return value stands.
        if (this.localPlayerMode != GameType.SPECTATOR) {
            EventResult result = InteractionEvent.INTERACT_ENTITY.invoker().interact(player, target, hand);
            // An absent result leaves the callback untouched, so the original method keeps running
            // after the packet send.
            if (result.isPresent()) {
                // Setting a return value cancels the rest of interact; the interact packet has
                // already been sent by then.
                cir.setReturnValue(result.asMinecraft());
            }
        }
    }
}
