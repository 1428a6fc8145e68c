/*
 * Player interaction hooks that use three dispatch styles. Block, item and trample events use
 * createInteractionResult, entity interaction uses createEventResult, and air clicks use
 * createLoop, so air clicks cannot stop dispatch. In the stoppable events listeners run highest
 * priority first, and a null return throws NullPointerException.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.evladex.event.EventResult;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Player interactions; a result other than PASS ends dispatch and is handed to the game.
 */
public interface InteractionEvent {
    Event<LeftClickBlock> LEFT_CLICK_BLOCK = EventFactory.createInteractionResult();
    Event<RightClickBlock> RIGHT_CLICK_BLOCK = EventFactory.createInteractionResult();
    Event<RightClickItem> RIGHT_CLICK_ITEM = EventFactory.createInteractionResult();
    /**
     * Unlike its neighbours, this listener returns EventResult, not InteractionResult, so it
     * returns EventResult.pass() to let later listeners run.
     */
    Event<InteractEntity> INTERACT_ENTITY = EventFactory.createEventResult();
    Event<FarmlandTrample> FARMLAND_TRAMPLE = EventFactory.createInteractionResult();
    /** Client side: a click into the air. */
    Event<ClientClickAir> CLIENT_LEFT_CLICK_AIR = EventFactory.createLoop();
    /**
     * Both air-click events share ClientClickAir, so one listener type serves left and right
     * clicks.
     */
    Event<ClientClickAir> CLIENT_RIGHT_CLICK_AIR = EventFactory.createLoop();

    @FunctionalInterface
    interface LeftClickBlock {
        InteractionResult click(Player player, Level level, InteractionHand hand, BlockPos pos, Direction face);
    }

    @FunctionalInterface
    interface RightClickBlock {
        InteractionResult click(Player player, Level level, InteractionHand hand, BlockPos pos, Direction face, BlockHitResult hitResult);
    }

    @FunctionalInterface
    interface RightClickItem {
        InteractionResult click(Player player, Level level, InteractionHand hand);
    }

    @FunctionalInterface
    interface InteractEntity {
        EventResult interact(Player player, Entity target, InteractionHand hand);
    }

    @FunctionalInterface
    interface FarmlandTrample {
        /**
         * fallDistance is passed as a double, along with the block state and the entity that
         * landed.
         */
        InteractionResult trample(Level level, BlockPos pos, BlockState state, double fallDistance, Entity entity);
    }

    @FunctionalInterface
    interface ClientClickAir {
        void click(Player player, InteractionHand hand);
    }
}
