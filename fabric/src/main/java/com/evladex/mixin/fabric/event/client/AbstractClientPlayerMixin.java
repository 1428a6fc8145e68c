/*
 * Hooks the return of the client player's field-of-view modifier so FOV_MODIFIER listeners can
 * replace it. Listeners get a context exposing the original value and a mutable new value, and
 * whatever the context holds after all listeners run becomes the method's return value.
 */
package com.evladex.mixin.fabric.event.client;

import com.evladex.event.events.client.ClientPlayerEvent;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractClientPlayer.class)
public class AbstractClientPlayerMixin {
    @Inject(method = "getFieldOfViewModifier", at = @At("RETURN"), cancellable = true)
    private void onGetFieldOfViewModifier(
            boolean isFirstPerson,
            float fovEffectScale,
            CallbackInfoReturnable<Float> cir
    ) {
        float originalFovModifier = cir.getReturnValue();
        // A one-element array lets the anonymous context change a value captured from this method;
        // it starts at the original, so with no listener changes the result is unchanged.
        float[] newFovModifier = {originalFovModifier};

        ClientPlayerEvent.FovModifier.Context context = new ClientPlayerEvent.FovModifier.Context() {
            @Override
            public float getOriginalFovModifier() {
                return originalFovModifier;
            }

            @Override
            public float getNewFovModifier() {
                return newFovModifier[0];
            }

            @Override
            public void setNewFovModifier(float newModifier) {
                newFovModifier[0] = newModifier;
            }
        };

        // Cast through Object because the mixin class is not statically the target type; at
        // runtime this is the player instance.
        ClientPlayerEvent.FOV_MODIFIER.invoker().modifyFov((LocalPlayer) (Object) this, fovEffectScale, context);
        cir.setReturnValue(context.getNewFovModifier());
    }
}
