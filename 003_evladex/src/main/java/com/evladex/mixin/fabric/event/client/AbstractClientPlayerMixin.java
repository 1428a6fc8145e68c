/*
 * Lets listeners of ClientPlayerEvent.FOV_MODIFIER replace the client player's field-of-view
 * modifier. The injector takes the computed return value and wraps it in a context whose new value
 * starts equal to it. It then invokes the listeners and returns whatever value the context holds
 * afterward.
 */
package com.evladex.mixin.fabric.event.client;

import com.evladex.event.events.client.ClientPlayerEvent;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(AbstractClientPlayer.class)
public class AbstractClientPlayerMixin {
    @ModifyReturnValue(method = "getFieldOfViewModifier", at = @At("RETURN"))
    private float onGetFieldOfViewModifier(float original, boolean firstPerson, float effectScale) {
        // Single-element array so the anonymous context can update the value
        float[] newFovModifier = {original};

        ClientPlayerEvent.FovModifier.Context context = new ClientPlayerEvent.FovModifier.Context() {
            @Override
            public float getOriginalFovModifier() {
                return original;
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

        // The double cast is needed because the mixin class does not extend Player at compile
        // time, but at runtime this is the AbstractClientPlayer.
        ClientPlayerEvent.FOV_MODIFIER.invoker().modifyFov((Player)(Object)this, effectScale, context);
        // If no listener calls setNewFovModifier, the original value comes back unchanged.
        return context.getNewFovModifier();
    }
}
