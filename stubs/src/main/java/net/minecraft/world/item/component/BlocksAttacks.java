// Stand-in for Minecraft (net.minecraft.world.item.component.BlocksAttacks): only what configapi calls.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record BlocksAttacks(float blockDelaySeconds, float disableCooldownScale, List<DamageReduction> damageReductions) {

    /**
     * The part of the damage the reductions absorb at the given angle, at most the damage itself.
     */
    public float resolveBlockedDamage(DamageSource source, float damage, double angle) {
        float blocked = 0.0F;
        for (DamageReduction reduction : this.damageReductions) {
            blocked += reduction.resolve(damage, angle);
        }
        return Math.max(0.0F, Math.min(blocked, damage));
    }

    /**
     * A hit that disables blocking: the entity stops using the blocking item, which a player cannot use again for the
     * ticks the duration gives.
     */
    public void disable(ServerLevel level, LivingEntity entity, float duration, ItemStack stack) {
        int ticks = this.disableBlockingForTicks(duration);
        if (ticks > 0) {
            if (entity instanceof Player player) {
                player.getCooldowns().addCooldown(stack, ticks);
            }
            entity.stopUsingItem();
        }
    }

    public int disableBlockingForTicks(float seconds) {
        float scaled = seconds * this.disableCooldownScale;
        return scaled > 0.0F ? Math.round(scaled * 20.0F) : 0;
    }

    public record DamageReduction(float horizontalBlockingAngle, float base, float factor) {
        public float resolve(float damage, double angle) {
            return angle > this.horizontalBlockingAngle * (Math.PI / 180.0) ? 0.0F : Math.max(0.0F, Math.min(this.base + this.factor * damage, damage));
        }
    }
}
