/*
 * Entity hooks of two kinds: createEventResult events, where listeners run highest priority first
 * until one interrupts, and loop events, where every listener runs. The heal, block and disable
 * hooks pass a Context object instead of a plain number, so listeners change the outcome through
 * its setters. All listeners receive the same argument objects, so a later listener sees what an
 * earlier one set.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.evladex.event.EventResult;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Entity events; for the EventResult ones a false result cancels the action.
 */
public interface EntityEvent {
    /**
     * A null return from any EventResult listener here throws NullPointerException, so return
     * EventResult.pass() to let later listeners run.
     */
    Event<Add> ADD = EventFactory.createEventResult();
    /**
     * Removal cannot be cancelled: this is a loop event with a void listener.
     */
    Event<Remove> REMOVE = EventFactory.createLoop();
    Event<Mount> MOUNT = EventFactory.createEventResult();
    Event<AnimalTame> ANIMAL_TAME = EventFactory.createEventResult();
    Event<LivingHeal> LIVING_HEAL = EventFactory.createEventResult();
    Event<LivingHurt> LIVING_HURT = EventFactory.createEventResult();
    /**
     * The hurt amount arrives as a plain float, so a listener can cancel the hurt but not resize
     * it through this event.
     */
    Event<LivingDeath> LIVING_DEATH = EventFactory.createEventResult();
    /** An entity moved into another section (new x, y, z first, then the previous ones). */
    Event<EnterSection> ENTER_SECTION = EventFactory.createLoop();
    /** An item blocked damage; listeners may change the blocked amount. */
    Event<OnBlock> ON_BLOCK = EventFactory.createLoop();
    /** Blocking was disabled; listeners may change the cooldown. */
    Event<OnDisable> ON_BLOCK_DISABLE = EventFactory.createLoop();

    @FunctionalInterface
    interface Add {
        EventResult add(Entity entity, Level level);
    }

    @FunctionalInterface
    interface Remove {
        void remove(Entity entity, Level level);
    }

    @FunctionalInterface
    interface Mount {
        /**
         * beingMounted may be null, so check it before use.
         */
        EventResult mount(Level level, Entity mounting, @Nullable Entity beingMounted, boolean isMounting);
    }

    @FunctionalInterface
    interface AnimalTame {
        EventResult tame(Animal animal, Player player);
    }

    @FunctionalInterface
    interface LivingHeal {
        EventResult heal(LivingEntity entity, Context context);

        interface Context {
            /**
             * All listeners share one context, so the amount read here may already have been
             * changed by an earlier listener.
             */
            float getAmount();

            void setAmount(float amount);
        }
    }

    @FunctionalInterface
    interface LivingHurt {
        EventResult hurt(LivingEntity entity, DamageSource source, float amount);
    }

    @FunctionalInterface
    interface LivingDeath {
        EventResult death(LivingEntity entity, DamageSource source);
    }

    @FunctionalInterface
    interface EnterSection {
        /**
         * The new coordinates come first. For example, moving from section 0,4,0 to 1,4,0 gives
         * x=1 and prevX=0.
         */
        void enterSection(Entity entity, int x, int y, int z, int prevX, int prevY, int prevZ);
    }

    @FunctionalInterface
    interface OnBlock {
        void onBlock(LivingEntity entity, DamageSource source, ItemStack stack, Context context);

        interface Context {
            float getOriginalDamageAmount();

            float getBlockedDamage();

            void setBlockedDamage(float damage);

            boolean isShieldTakingDamage();
        }
    }

    @FunctionalInterface
    interface OnDisable {
        void onDisable(LivingEntity entity, ItemStack stack, Context context);

        interface Context {
            int getDefaultCooldownTicks();

            int getCooldownTicks();

            void setCooldownTicks(int cooldownTicks);
        }
    }
}
