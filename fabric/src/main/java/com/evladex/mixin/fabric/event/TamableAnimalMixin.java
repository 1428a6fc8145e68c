package com.evladex.mixin.fabric.event;

import com.evladex.event.events.common.EntityEvent;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * This class is a Mixin extension for the {@link TamableAnimal} class. It injects custom logic into
 * the {@link TamableAnimal#tame} method to trigger a custom event before an animal is tamed.
 * The event allows for additional interactions or cancellations of the taming action.
 */
@Mixin(TamableAnimal.class)
public class TamableAnimalMixin {

    /**
     * Injects custom logic into the {@link TamableAnimal#tame} method before an animal is tamed.
     * This method is called at the beginning of the taming process, and it triggers the ANIMAL_TAME
     * event to allow for cancellation or additional interaction.
     *
     * @param player The player attempting to tame the animal.
     * @param ci The callback info object that allows for cancellation of the taming process.
     */
    @Inject(method = "tame", at = @At("HEAD"), cancellable = true)
    private void onTame(Player player, CallbackInfo ci) {
        // Only a false result cancels. Any other result lets taming go ahead. Cancelling at HEAD
        // skips the whole tame body.
        if (EntityEvent.ANIMAL_TAME.invoker().tame((TamableAnimal) (Object) this, player).isFalse()) {
            ci.cancel();
        }
    }
}
