/*
 * Lets listeners change how long blocking stays disabled after a blocking item is disabled. The
 * redirect computes the vanilla cooldown, wraps it in a context, fires ON_BLOCK_DISABLE with the
 * entity and stack, and returns whatever cooldown the listeners leave in the context.
 */
package com.evladex.mixin.event;

import com.evladex.event.events.common.EntityEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlocksAttacks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(BlocksAttacks.class)
public abstract class BlocksAttacksMixin {

    @Shadow
    protected abstract int disableBlockingForTicks(float duration);

    @Redirect(method = "disable", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/component/BlocksAttacks;disableBlockingForTicks(F)I"))
    private int onDisable(BlocksAttacks instance, float original, ServerLevel serverLevel, LivingEntity livingEntity, float disableDuration, ItemStack stack) {
        // The redirect replaces the original call entirely, so the shadowed method is invoked here
        // to keep the vanilla value as the default.
        int defaultCooldownTicks = this.disableBlockingForTicks(original);

        EntityEvent.OnDisable.Context context = new EntityEvent.OnDisable.Context() {
            // Starts equal to the default, so with no listener or no setter call the vanilla
            // cooldown comes back unchanged, e.g. a default of 100 returns 100.
            private int cooldownTicks = defaultCooldownTicks;

            @Override
            public int getDefaultCooldownTicks() {
                return defaultCooldownTicks;
            }

            @Override
            public int getCooldownTicks() {
                return cooldownTicks;
            }

            @Override
            public void setCooldownTicks(int cooldownTicks) {
                this.cooldownTicks = cooldownTicks;
            }
        };

        EntityEvent.ON_BLOCK_DISABLE.invoker().onDisable(livingEntity, stack, context);

        return context.getCooldownTicks();
    }
}
