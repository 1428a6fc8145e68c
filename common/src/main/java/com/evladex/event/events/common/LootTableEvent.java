/*
 * A loop event in which listeners add pools through a PoolAdder rather than receiving the table
 * itself.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * A loot table being loaded; listeners may add pools to it.
 */
public interface LootTableEvent {
    Event<Modify> MODIFY = EventFactory.createLoop();

    @FunctionalInterface
    interface Modify {
        /**
         * The same listener is called for every table, so it checks key before adding pools.
         */
        void modifyLootTable(ResourceKey<LootTable> key, PoolAdder context, HolderLookup.Provider registries);
    }

    @FunctionalInterface
    interface PoolAdder {
        void addPool(LootPool.Builder pool);
    }
}
