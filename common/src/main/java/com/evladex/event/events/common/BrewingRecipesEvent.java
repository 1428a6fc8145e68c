/*
 * A loop event that gives every listener the same PotionBrewing.Builder, so each can add recipes
 * to it.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;

import net.minecraft.world.item.alchemy.PotionBrewing;

/**
 * Brewing recipes being built.
 */
public interface BrewingRecipesEvent {
    Event<Build> BUILD = EventFactory.createLoop();

    @FunctionalInterface
    interface Build {
        void onBuild(PotionBrewing.Builder builder);
    }
}
