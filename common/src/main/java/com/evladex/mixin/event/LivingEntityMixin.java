/*
 * Lets listeners adjust how much damage an item blocks. The redirect in applyItemBlocking lets
 * vanilla resolve the blocked amount, exposes it through a context, fires ON_BLOCK with the
 * blocker, damage source and blocking item, then hands the listeners' value back to
 * applyItemBlocking in place of the vanilla result.
 */
package com.evladex.mixin.event;

import com.evladex.event.events.common.EntityEvent;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.component.BlocksAttacks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = LivingEntity.class)
public abstract class LivingEntityMixin {

    @Redirect(method = "applyItemBlocking", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/component/BlocksAttacks;resolveBlockedDamage(Lnet/minecraft/world/damagesource/DamageSource;FD)F"))
    private float onApplyItemBlocking(BlocksAttacks instance, DamageSource damageSource, float originalDamageAmount, double horizontalBlockingAngle) {

        LivingEntity blocker = (LivingEntity) (Object) this;

        float damage = instance.resolveBlockedDamage(damageSource, originalDamageAmount, horizontalBlockingAngle);

        EntityEvent.OnBlock.Context context = new EntityEvent.OnBlock.Context() {
            // Starts at the vanilla result; getOriginalDamageAmount keeps returning that value
            // even after listeners call setBlockedDamage.
            private float blockedDamage = damage;

            @Override
            public float getOriginalDamageAmount() {
                return damage;
            }

            @Override
            public float getBlockedDamage() {
                return blockedDamage;
            }

            @Override
            public void setBlockedDamage(float damage) {
                this.blockedDamage = damage;
            }

            @Override
            public boolean isShieldTakingDamage() {
                // Derived from the current value, so a vanilla result of 4.0 reports true, but
                // after setBlockedDamage(0) it reports false.
                return blockedDamage > 0;
            }
        };

        EntityEvent.ON_BLOCK.invoker().onBlock(blocker, damageSource, blocker.getItemBlockingWith(), context);

        return context.getBlockedDamage();
    }
}
