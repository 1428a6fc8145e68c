package com.evladex.registration.registry;

import com.evladex.mixin.accessor.AxeItemAccessor;
import com.evladex.mixin.accessor.CauldronInteractionDispatcherAccessor;
import com.evladex.mixin.accessor.CauldronInteractionsAccessor;
import com.evladex.mixin.accessor.FireBlockAccessor;
import com.evladex.mixin.accessor.ShovelItemAccessor;
import com.evladex.platform.PlatformHelper;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;

import org.slf4j.Logger;

/**
 * <code>BlockRegistry</code> is a utility class that provides methods
 * to register various functionalities and behaviors for block registries.
 * It acts as a centralized registry handler, allowing for platform-specific
 * implementations.
 */
public final class BlockRegistry {

    private BlockRegistry() {
    }

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Registers a new {@link WoodType}, involving the <code>WoodType</code> object.
     * This method will register the new <code>WoodType</code> object in
     * the global registry.
     *
     * @param woodType The <code>WoodType</code> object to be registered.
     */
    public static void registerWoodType(WoodType woodType) {
        // Registers with the vanilla WoodType registry.
        WoodType.register(woodType);
    }

    /**
     * Registers a new {@link BlockSetType}, involving the <code>BlockSetType</code> object.
     * This method will register the new <code>BlockSetType</code> object in the global registry.
     *
     * @param blockSetType The {@link BlockSetType} object to be registered.
     */
    public static void registerBlockSetType(BlockSetType blockSetType) {
        // Registers with the vanilla BlockSetType registry.
        BlockSetType.register(blockSetType);
    }

    /**
     * Registers a dispenser behavior for a given item (<code>ItemLike</code>).
     * <p>
     * This method associates a specific dispenser behavior with an item in the
     * Minecraft dispenser logic.
     * By calling this method, the game will know how to handle the dispensing
     * action of the specified item.
     *
     * @param item          The <code>ItemLike</code> for which the dispenser behavior
     *                      is being registered.
     * @param dispenseBehavior The <code>DispenseItemBehavior</code> that defines
     *                      how the item should behave when dispensed.
     */
    public static void registerDispenserBehavior(ItemLike item, DispenseItemBehavior dispenseBehavior) {
        // Uses DispenserBlock's global behavior map, so the latest call for an item replaces any
        // earlier behavior.
        DispenserBlock.registerBehavior(item, dispenseBehavior);
    }

    /**
     * Creates a new {@link CauldronInteraction.Dispatcher} using the
     * <code>newDispatcher</code> method from <code>CauldronInteractionsAccessor</code>.
     * This method will create a new <code>CauldronInteraction.Dispatcher</code> object,
     * which is responsible for handling interactions with cauldrons in the game.
     *
     * @param name The name identifier for the new <code>CauldronInteraction.Dispatcher</code>.
     * @return The newly created <code>CauldronInteraction.Dispatcher</code> object.
     */
    public static CauldronInteraction.Dispatcher registerNewDispatcher(String name) {
        // Creates the dispatcher through the accessor mixin, because its constructor is not
        // public.
        return CauldronInteractionsAccessor.newDispatcher(name);
    }

    /**
     * Registers a cauldron interaction for a given item (<code>Item</code>)
     * in the specified {@link CauldronInteraction.Dispatcher}.
     *
     * <p>This method assigns a specific interaction (defined by <code>CauldronInteraction</code>)
     * to a particular item in the provided dispatcher. This involves putting the item and its
     * interaction into the dispatcher, so the game knows how the item should behave when
     * interacting with a cauldron.
     *
     * @param cauldronDispatcher The dispatcher to which the interaction is to be added.
     * @param item               The item for which the interaction is being registered.
     * @param interaction        The interaction behavior associated with the item.
     */
    public static void registerCauldronInteraction(CauldronInteraction.Dispatcher cauldronDispatcher, Item item, CauldronInteraction interaction) {
        ((CauldronInteractionDispatcherAccessor) cauldronDispatcher).invokePut(item, interaction);
    }

    /**
     * Registers a cauldron interaction for a given item tag (<code>TagKey&lt;Item&gt;</code>)
     * in the specified {@link CauldronInteraction.Dispatcher}.
     *
     * <p>This method assigns a special interaction (defined by <code>CauldronInteraction</code>)
     * to all items represented by the provided tag in the given dispatcher. This means that any
     * item associated with this tag will behave in the specified way when interacting with a cauldron.
     *
     * @param cauldronDispatcher The dispatcher to which the interaction is to be added.
     * @param item               The tag representing a group of items for which the interaction is registered.
     * @param interaction        The interaction behavior associated with the item tag.
     */
    public static void registerCauldronInteraction(CauldronInteraction.Dispatcher cauldronDispatcher, TagKey<Item> item, CauldronInteraction interaction) {
        ((CauldronInteractionDispatcherAccessor) cauldronDispatcher).invokePut(item, interaction);
    }

    /**
     * Registers an item (<code>ItemLike</code>) as compostable with a specified chance of producing a result when composted.<br>
     *
     * This method adds the given item to the composter registry, along with its composting chance (0.0 to 1.0).<br>
     * This means that when the item is placed into a composter, it will have the specified chance to turn into compost.<br>
     *
     * <b>Example usage:</b><br>
     * <code>
     * BlockRegistry.registerCompostable(0.65f, Items.OAK_SAPLING);
     * </code><br>
     * In this example, <code>Items.OAK_SAPLING</code> will have a 65% chance to turn into compost when used in a composter.
     *
     * @param chance The probability that the item will turn into compost, ranging from 0.0 (0%) to 1.0 (100%).
     * @param item   The <code>ItemLike</code> to be registered as compostable.
     */
    public static void registerCompostable(float chance, ItemLike item) {
        // Writes to the global compostables map under the item (a block's item), the key the
        // composter looks up, so a second call for the same item overwrites its chance. The chance
        // is not checked to be within 0 to 1.
        ComposterBlock.COMPOSTABLES.put(item.asItem(), chance);
    }

    /**
     * Gets the compostable chance for a specified item.<br>
     *
     * This method checks the composting chance of the provided item and returns the associated probability.<br>
     * If the item is not found in the composter registry, it returns a default value of 0.0, indicating that the item is not compostable.<br>
     *
     * <b>Example usage:</b><br>
     * <code>
     * float chance = BlockRegistry.getCompostableChance(Items.OAK_SAPLING);
     * </code><br>
     * This would retrieve the composting chance for <code>Items.OAK_SAPLING</code>.
     *
     * @param item The <code>ItemLike</code> for which to retrieve the compostable chance.
     * @return The probability of the item composting, ranging from 0.0 (0%) to 1.0 (100%).
     */
    public static Float getCompostableChance(ItemLike item) {
        // Returns 0.0 for items that are not in the map. The result is boxed as a Float.
        return ComposterBlock.COMPOSTABLES.getOrDefault(item.asItem(), 0.0F);
    }

    /**
     * Removes the specified item (<code>ItemLike</code>) from the compostable registry.<br>
     *
     * This method allows you to remove an item that was previously registered as compostable, so that it will no longer have a composting chance.<br>
     * After calling this method, the item will no longer be considered as compostable, and no composting behavior will occur for this item.<br>
     *
     * <b>Example usage:</b><br>
     * <code>
     * BlockRegistry.removeCompostable(Items.OAK_SAPLING);
     * </code><br>
     * This would remove <code>Items.OAK_SAPLING</code> from the compostable items list, preventing it from turning into compost.
     *
     * @param item The <code>ItemLike</code> to be removed from the compostable list.
     */
    public static void removeCompostable(ItemLike item) {
        // Uses the primitive float remove; removing an item that is not in the map does nothing.
        ComposterBlock.COMPOSTABLES.removeFloat(item.asItem());
    }

    /**
     * Registers a block as flammable with the fire block.<br>
     *
     * This method allows you to set the flammability of a block, specifying how easily it can catch fire and how fast it burns.<br>
     *
     * <b>Example usage:</b><br>
     * <code>
     * BlockRegistry.registerFlammableBlock(Blocks.OAK_PLANKS, 5, 20);
     * </code><br>
     * This would make <code>Blocks.OAK_PLANKS</code> flammable, with an ignition chance of 5 and a maximum spread speed of 20.
     *
     * @param block      The block to be set as flammable.
     * @param ignition   The likelihood of the block catching fire (higher values mean more likely to ignite).
     * @param spread     The speed or likelihood of fire spreading to nearby blocks (higher values mean faster spread).
     */
    public static void registerFlammableBlock(Block block, int ignition, int spread) {
        // Only the single vanilla fire block is changed, so other fire blocks such as soul fire do
        // not get the entry.
        ((FireBlockAccessor) Blocks.FIRE).invokeSetFlammable(block, ignition, spread);
    }

    /**
     * Registers a block as strippable with an axe.<br>
     * <p>
     * This method allows you to define what block will be produced when a player uses an axe on the specified block.
     *
     * <b>Example usage:</b><br>
     * <code>
     * BlockRegistry.registerStrippableBlock(Blocks.OAK_LOG, Blocks.STRIPPED_OAK_LOG);
     * </code><br>
     * This would allow <code>Blocks.OAK_LOG</code> to be stripped into <code>Blocks.STRIPPED_OAK_LOG</code> when using an axe.
     *
     * @param input  The original block that can be stripped.
     * @param output The resulting block after the stripping process.
     */
    public static void registerStrippableBlock(Block input, Block output) {
        // The vanilla strippables map may be immutable. It is copied into a HashMap once and
        // written back through the accessor, and later calls reuse that mutable copy.
        Map<Block, Block> strippables = AxeItemAccessor.getStrippables();
        if (!(strippables instanceof HashMap)) {
            Map<Block, Block> newMap = new HashMap<>(strippables);
            AxeItemAccessor.setStrippables(newMap);
            strippables = newMap;
        }
        strippables.put(input, output);
    }

    /**
     * Registers a block as flattenable with a shovel.<br>
     * <p>
     * This method adds a mapping to the game's shovel item accessor that defines
     * what block a flattenable block will transform into when a shovel is used on it.<br>
     * <p>
     * The method modifies the behavior of shovels within the Minecraft code and allows you to specify that a certain block
     * can be "flattened" by a shovel, turning it into another block (like path blocks).
     *
     * <p><b>Example usage:</b><br>
     * <code>
     * BlockRegistry.registerFlattenableBlock(Blocks.GRASS_BLOCK, Blocks.DIRT_PATH.defaultBlockState());
     * </code><br>
     * This registers <code>Blocks.GRASS_BLOCK</code> as a block that becomes a path
     * (<code>Blocks.DIRT_PATH</code>) when used with a shovel.
     *
     * @param input  The original block that can be flattened.
     * @param output The resulting block after flattening, defined as a <code>BlockState</code>.
     */
    public static void registerFlattenableBlock(Block input, BlockState output) {
        // Writes straight into the map that getFlattenables returns, so that map must be mutable.
        ShovelItemAccessor.getFlattenables().put(input, output);
    }

    /**
     * Registers a tillable block that can be modified with a hoe.<br>
     * <p>
     * This method allows you to define what blocks can be tilled by a hoe, and what new block state they will transform into.
     * <p>
     * It registers a tillable block with a condition (<code>Predicate</code>) and a function that defines the resulting block.<br>
     *
     * <b>Example usage:</b><br>
     *
     * <code>
     * BlockRegistry.registerTillableBlock(Blocks.GRASS_BLOCK, context -> context.getClickedFace() == Direction.UP, context -> Blocks.FARMLAND.defaultBlockState());
     * </code><br>
     *
     * This registers <code>Blocks.GRASS_BLOCK</code> as a block that can be tilled into <code>Blocks.FARMLAND</code> when a hoe is used, but only if the player clicks the top face of the block.
     *
     * @param input        The block that can be tilled.
     * @param usePredicate A predicate that determines whether the tilling action can be performed (e.g., based on the face of the block clicked).
     * @param function     A function that transforms the block into the resulting block state after tilling.
     */
    public static void registerTillableBlock(Block input, Predicate<UseOnContext> usePredicate,
                                             Function<UseOnContext, BlockState> function) {
        // Forwards to the platform implementation, which for NeoForge is
        // BlockRegistryImpl.registerTillableBlock.
        PlatformHelper.callPlatformMethod(input, usePredicate, function);
    }

    /**
     * Registers a block as waxable using honeycomb in a Minecraft mod.<br>
     *
     * <p>
     * This method allows you to define a transformation between an unwaxed block (e.g., copper) and its waxed version (e.g., waxed copper) using honeycomb. When a player uses honeycomb on the unwaxed block, it will transform into the waxed block.
     * </p>
     *
     * <p><b>Usage Example:</b><br>
     * <code>
     * BlockRegistry.registerWaxableBlock(Blocks.COPPER_BLOCK, Blocks.WAXED_COPPER_BLOCK);
     * </code><br>
     *
     * This will register <code>Blocks.COPPER_BLOCK</code> as an unwaxed block that can be transformed into <code>Blocks.WAXED_COPPER_BLOCK</code> when honeycomb is used on it.
     * </p>
     *
     * @param unwaxedBlock    The unwaxed block that can be waxed (e.g., copper block).
     * @param waxedBlock      The waxed version of the block (e.g., waxed copper block).
     */
    public static void registerWaxableBlock(Block unwaxedBlock, Block waxedBlock) {
        HoneycombItem.WAXABLES.get().put(unwaxedBlock, waxedBlock);
    }

    /**
     * Registers a block that can oxidize in a Minecraft mod.
     * <p>
     * This method allows you to define a transformation between a less oxidized block (e.g., copper)
     * and a more oxidized version (e.g., exposed copper) over time. It integrates with the game's
     * block transformation system to enable dynamic oxidation behavior.
     * </p>
     *
     * <p><b>Example usage:</b><br>
     *
     * <code>
     * BlockRegistry.registerOxidizableBlock(Blocks.COPPER_BLOCK, Blocks.EXPOSED_COPPER);
     * </code><br>
     *
     * This registers <code>Blocks.COPPER_BLOCK</code> as a block that can oxidize into <code>Blocks.EXPOSED_COPPER</code>.
     *
     * @param less The less oxidized block (e.g., copper block).
     * @param more The more oxidized version of the block (e.g., exposed copper).
     */
    public static void registerOxidizableBlock(Block less, Block more) {
        // Forwards to the platform implementation, which adds the pair and refreshes the random
        // tick caches.
        PlatformHelper.callPlatformMethod(less, more);
    }

    /**
     * Registers a frequency for a specific Sculk Sensor event.
     * <p>
     * This method sets the vibration frequency that is used for the given game event.
     * If a frequency was already mapped for the event, it is replaced.
     * </p>
     *
     * <p><b>Example usage:</b><br>
     *
     * <code>
     * BlockRegistry.registerSculkSensorFrequencyRegistry(GameEvent.BLOCK_PLACE.key(), 5);
     * </code><br>
     *
     * This registers a frequency of 5 for the <strong>BLOCK_PLACE</strong> event.
     *
     * @param event     The GameEvent that triggers vibrations. This should be the resource key of a GameEvent.
     * @param frequency The frequency level of the vibration. This value must be between 1 and 15 (inclusive).
     * @throws IllegalArgumentException If the frequency is not between 1 and 15.
     */
    public static void registerSculkSensorFrequencyRegistry(ResourceKey<GameEvent> event, int frequency) {
        // Rejects values outside 1 to 15. For example, 0 and 16 both throw.
        if (frequency <= 0 || frequency >= 16) {
            throw new IllegalArgumentException("Attempted to register Sculk Sensor frequency for event " + event.identifier() + " with frequency " + frequency + ". Sculk Sensor frequencies must be between 1 and 15 inclusive.");
        }
        // The cast assumes the vanilla map is a Reference2IntOpenHashMap. The primitive put
        // returns 0 when there was no earlier mapping.
        int oldValue = ((Reference2IntOpenHashMap<ResourceKey<GameEvent>>) VibrationSystem.VIBRATION_FREQUENCY_FOR_EVENT).put(event, frequency);
        // A previous value of 0 means the event had no earlier mapping, because stored values are
        // always at least 1.
        if (oldValue != 0) {
            LOGGER.debug("Replaced old frequency mapping for {} - was {}, now {}", event.identifier(), oldValue, frequency);
        }
    }
}
