// Stand-in for Minecraft (net.minecraft.world.item.component.BlocksAttacks): only what configapi calls.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;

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

    public record DamageReduction(float horizontalBlockingAngle, float base, float factor) {
        public float resolve(float damage, double angle) {
            return angle > this.horizontalBlockingAngle * (Math.PI / 180.0) ? 0.0F : Math.max(0.0F, Math.min(this.base + this.factor * damage, damage));
        }
    }
}
