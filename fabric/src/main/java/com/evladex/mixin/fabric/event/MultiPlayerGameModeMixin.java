package com.evladex.mixin.fabric.event;

import com.evladex.event.EventResult;
import com.evladex.event.events.common.InteractionEvent;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into class_636; the injected handler runs inside that class's method_2905 rather than
 * being called from elsewhere.
 */
@Mixin(class_636.class)
public class MultiPlayerGameModeMixin {

    @Shadow private class_1934 field_3719;

    // Fires the entity interaction event once the interact packet has been sent, unless in spectator mode
    @Inject(method = "method_2905(Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1269;", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V", shift = At.Shift.AFTER), cancellable = true)
    private void onInteract(class_1657 player, class_1297 target, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Compared by reference to class_1934.field_9219; in that game mode no event is fired and
        // the original return value stands.
        if (this.field_3719 != class_1934.field_9219) {
            EventResult result = InteractionEvent.INTERACT_ENTITY.invoker().interact(player, target, hand);
            // An absent result leaves the callback untouched, so the original method keeps running
            // after the packet send.
            if (result.isPresent()) {
                // Setting a return value cancels the rest of method_2905; the interact packet has
                // already been sent by then.
                cir.setReturnValue(result.asMinecraft());
            }
        }
    }
}
