/*
 * Static helpers that add blocks and items to vanilla's shared lookup tables: composting chances,
 * fire spread, axe stripping, shovel flattening, waxing, cauldron interactions, dispenser
 * behaviors and sculk sensor frequencies. Most write straight into static maps, some through mixin
 * accessor interfaces that expose private fields and methods. Tilling and oxidation are passed to
 * PlatformHelper.callPlatformMethod instead. Each call changes global state shared by every
 * caller, and in the map-based methods a later put for the same key replaces the earlier entry.
 */
package com.evladex.registration.registry;

import com.evladex.mixin.accessor.AxeItemAccessor;
import com.evladex.mixin.accessor.CauldronInteractionDispatcherAccessor;
import com.evladex.mixin.accessor.CauldronInteractionsAccessor;
import com.evladex.mixin.accessor.FireBlockAccessor;
import com.evladex.mixin.accessor.ShovelItemAccessor;
import com.evladex.platform.PlatformHelper;
import com.google.common.collect.BiMap;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;

import org.slf4j.Logger;

public final class BlockRegistry {
    private BlockRegistry() {
    }

    private static final Logger LOGGER = LogUtils.getLogger();

    public static void registerWoodType(WoodType woodType) {
        WoodType.register(woodType);
    }

    public static void registerBlockSetType(BlockSetType blockSetType) {
        BlockSetType.register(blockSetType);
    }

    public static void registerDispenserBehavior(ItemLike itemLike, DispenseItemBehavior behavior) {
        DispenserBlock.registerBehavior(itemLike, behavior);
    }

    public static CauldronInteraction.Dispatcher registerNewDispatcher(String name) {
        // Creates a dispatcher through an accessor on the cauldron interactions class; pass the
        // result to registerCauldronInteraction to fill it.
        return CauldronInteractionsAccessor.newDispatcher(name);
    }

    /**
     * Casts the dispatcher to the mixin accessor to reach its put method; this overload keys a
     * single item, the next one a tag.
     */
    public static void registerCauldronInteraction(CauldronInteraction.Dispatcher cauldronDispatcher, Item item, CauldronInteraction interaction) {
        ((CauldronInteractionDispatcherAccessor) cauldronDispatcher).invokePut(item, interaction);
    }

    public static void registerCauldronInteraction(CauldronInteraction.Dispatcher cauldronDispatcher, TagKey<Item> tag, CauldronInteraction interaction) {
        ((CauldronInteractionDispatcherAccessor) cauldronDispatcher).invokePut(tag, interaction);
    }

    public static void registerCompostable(float chance, ItemLike itemLike) {
        // Keyed by the item, as the composter looks items up, so a block counts as its item.
        ComposterBlock.COMPOSTABLES.put(itemLike.asItem(), chance);
    }

    /**
     * Returns 0.0 for items with no entry, so a missing entry and a zero chance look the same; the
     * result is boxed as Float.
     */
    public static Float getCompostableChance(ItemLike itemLike) {
        return ComposterBlock.COMPOSTABLES.getOrDefault(itemLike.asItem(), 0.0F);
    }

    public static void removeCompostable(ItemLike itemLike) {
        ComposterBlock.COMPOSTABLES.removeFloat(itemLike.asItem());
    }

    /**
     * Blocks.FIRE is cast to FireBlock and then to the accessor to reach its flammability setter,
     * with encouragement and flammability passed in that order.
     */
    public static void registerFlammableBlock(Block block, int encouragement, int flammability) {
        ((FireBlockAccessor) (FireBlock) Blocks.FIRE).invokeSetFlammable(block, encouragement, flammability);
    }

    /**
     * The axe's strippables map may be one that rejects put, so any map that is not a HashMap is
     * first copied into one and written back through the accessor. After the first call the field
     * holds a HashMap and later calls skip the copy.
     */
    public static void registerStrippableBlock(Block inputBlock, Block strippedBlock) {
        Map<Block, Block> strippables = AxeItemAccessor.getStrippables();
        if (!(strippables instanceof HashMap)) {
            Map<Block, Block> newMap = new HashMap<>(strippables);
            AxeItemAccessor.setStrippables(newMap);
            strippables = newMap;
        }
        strippables.put(inputBlock, strippedBlock);
    }

    public static void registerFlattenableBlock(Block inputBlock, BlockState flattened) {
        ShovelItemAccessor.getFlattenables().put(inputBlock, flattened);
    }

    public static void registerTillableBlock(Block inputBlock, Predicate<UseOnContext> usePredicate, Function<UseOnContext, BlockState> stateConverter) {
        // The predicate and state function are passed on unchanged.
        PlatformHelper.callPlatformMethod(inputBlock, usePredicate, stateConverter);
    }

    public static void registerWaxableBlock(Block unwaxedBlock, Block waxedBlock) {
        HoneycombItem.WAXABLES.get().put(unwaxedBlock, waxedBlock);
    }

    public static void registerOxidizableBlock(Block less, Block more) {
        PlatformHelper.callPlatformMethod(less, more);
    }

    public static void registerSculkSensorFrequencyRegistry(ResourceKey<GameEvent> event, int frequency) {
        // Accepts 1 through 15 only, so 0 and 16 both throw.
        if (frequency > 0 && frequency < 16) {
            Reference2IntOpenHashMap<ResourceKey<GameEvent>> map = (Reference2IntOpenHashMap<ResourceKey<GameEvent>>) VibrationSystem.VIBRATION_FREQUENCY_FOR_EVENT;
            // The map's put returns the previous value, or its default return value (0 unless
            // changed) when none existed. Valid frequencies are never 0, so a nonzero result means
            // a mapping was replaced: putting 5 over an existing 3 returns 3 and logs it.
            int replaced = map.put(event, frequency);
            if (replaced != 0) {
                LOGGER.debug("Replaced old frequency mapping for {} - was {}, now {}", event.identifier(), replaced, frequency);
            }
        } else {
            throw new IllegalArgumentException("Attempted to register Sculk Sensor frequency for event " + event.identifier() +
                    " with frequency " + frequency + ". Sculk Sensor frequencies must be between 1 and 15 inclusive.");
        }
    }
}
