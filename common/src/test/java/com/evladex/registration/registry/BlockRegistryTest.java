/*
 * Checks that BlockRegistry writes into the vanilla tables the game reads: HoneycombItem.WAXABLES,
 * ComposterBlock.COMPOSTABLES and VibrationSystem.VIBRATION_FREQUENCY_FOR_EVENT. Each result is
 * read back straight from those fields, not through BlockRegistry.
 */
package com.evladex.registration.registry;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class BlockRegistryTest {
    @Test
    void waxableAndCompostableLandWhereTheGameReadsThem() {
        Block copper = new Block(BlockBehaviour.Properties.of());
        Block waxed = new Block(BlockBehaviour.Properties.of());
        BlockRegistry.registerWaxableBlock(copper, waxed);
        // WAXABLES is a supplier of the map, so get() is called before the lookup.
        assertSame(waxed, HoneycombItem.WAXABLES.get().get(copper));

        Item leaf = new Item(new Item.Properties());
        BlockRegistry.registerCompostable(0.3F, leaf);
        assertEquals(0.3F, ComposterBlock.COMPOSTABLES.getFloat(leaf));
        BlockRegistry.removeCompostable(leaf);
        assertFalse(ComposterBlock.COMPOSTABLES.containsKey(leaf));
        // Once the entry is removed, getCompostableChance returns 0.0 instead of failing.
        assertEquals(0.0F, BlockRegistry.getCompostableChance(leaf));

        // A block goes in under its item, which is what the composter looks up.
        Block sapling = new Block(BlockBehaviour.Properties.of());
        Item saplingItem = new BlockItem(sapling, new Item.Properties());
        BlockRegistry.registerCompostable(0.65F, sapling);
        // Registering the block stores 0.65 under its BlockItem. Reading the chance back through
        // the block gives the same value.
        assertEquals(0.65F, ComposterBlock.COMPOSTABLES.getFloat(saplingItem));
        assertEquals(0.65F, BlockRegistry.getCompostableChance(sapling));
        BlockRegistry.removeCompostable(sapling);
        assertFalse(ComposterBlock.COMPOSTABLES.containsKey(saplingItem));
    }

    @Test
    void aSculkFrequencyIsSetAndOneOutOfRangeIsRefused() {
        ResourceKey<GameEvent> ring = ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("game_event")), Identifier.fromNamespaceAndPath("blocktest", "ring"));
        BlockRegistry.registerSculkSensorFrequencyRegistry(ring, 5);
        // The second registration replaces the first, so 15 is what stays.
        BlockRegistry.registerSculkSensorFrequencyRegistry(ring, 15);
        assertEquals(15, VibrationSystem.VIBRATION_FREQUENCY_FOR_EVENT.getInt(ring));

        // 0 and 16 are refused with IllegalArgumentException, and the stored 15 is left as it was.
        assertThrows(IllegalArgumentException.class, () -> BlockRegistry.registerSculkSensorFrequencyRegistry(ring, 0));
        assertThrows(IllegalArgumentException.class, () -> BlockRegistry.registerSculkSensorFrequencyRegistry(ring, 16));
        assertEquals(15, VibrationSystem.VIBRATION_FREQUENCY_FOR_EVENT.getInt(ring));
    }
}
