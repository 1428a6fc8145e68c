/*
 * Server-side player hooks. Only ATTACK_ENTITY is built with createEventResult and can end
 * dispatch; every other event is a loop event, so all listeners run and nothing they return is
 * used. Listeners run highest priority first, and those at the same priority run in registration
 * order.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.evladex.event.EventResult;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side player events.
 */
public interface PlayerEvent {
    /**
     * Join and Quit receive Player, not ServerPlayer, so a listener that needs server-only methods
     * must check the type.
     */
    Event<Join> JOIN = EventFactory.createLoop();
    Event<Quit> QUIT = EventFactory.createLoop();
    /** The new player copied from the old one; wonGame when returning from the End. */
    Event<Clone> CLONE = EventFactory.createLoop();
    Event<Respawn> RESPAWN = EventFactory.createLoop();
    Event<Advancement> ADVANCEMENT = EventFactory.createLoop();
    Event<DropItem> DROP_ITEM = EventFactory.createLoop();
    /** A false result cancels the attack. */
    Event<AttackEntity> ATTACK_ENTITY = EventFactory.createEventResult();
    Event<ChangeDimension> CHANGE_DIMENSION = EventFactory.createLoop();
    Event<OpenMenu> OPEN_MENU = EventFactory.createLoop();
    Event<CloseMenu> CLOSE_MENU = EventFactory.createLoop();

    @FunctionalInterface
    interface Join {
        void join(Player player);
    }

    @FunctionalInterface
    interface Quit {
        void quit(Player player);
    }

    @FunctionalInterface
    interface Clone {
        /**
         * oldPlayer is the instance being replaced, so state is read from it and written to
         * newPlayer.
         */
        void clone(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean wonGame);
    }

    @FunctionalInterface
    interface Respawn {
        /**
         * RESPAWN is a loop event with a void listener, so its listeners cannot stop the respawn.
         */
        void respawn(ServerPlayer player, boolean conqueredEnd, Entity.RemovalReason removalReason);
    }

    @FunctionalInterface
    interface Advancement {
        void award(ServerPlayer player, AdvancementHolder advancement);
    }

    @FunctionalInterface
    interface DropItem {
        void drop(Player player, ItemEntity entity);
    }

    @FunctionalInterface
    interface AttackEntity {
        /**
         * result may be null, so check it before reading the hit.
         */
        EventResult attack(Player player, Level level, Entity target, InteractionHand hand, @Nullable EntityHitResult result);
    }

    @FunctionalInterface
    interface ChangeDimension {
        /**
         * oldLevel and newLevel are dimension keys, not level instances.
         */
        void change(ServerPlayer player, ResourceKey<Level> oldLevel, ResourceKey<Level> newLevel);
    }

    @FunctionalInterface
    interface OpenMenu {
        void open(Player player, AbstractContainerMenu menu);
    }

    @FunctionalInterface
    interface CloseMenu {
        void close(Player player, AbstractContainerMenu menu);
    }
}
