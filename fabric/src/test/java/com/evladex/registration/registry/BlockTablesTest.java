/*
 * Registers strippable, flattenable and flammable blocks and cauldron interactions, then reads the
 * game's own tables back. Where no accessor exists, the tables are read through reflection on
 * private fields. Each check compares by identity or by exact map contents, so it only passes if
 * the registry wrote into the very tables the game consults.
 */
package com.evladex.registration.registry;

import com.evladex.mixin.accessor.AxeItemAccessor;
import com.evladex.mixin.accessor.ShovelItemAccessor;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

/** Runs with configapi's Fabric mixin config applied: the entries land in the game's own tables. */
class BlockTablesTest {
    /**
     * A fresh block instance per call, so table lookups are keyed by objects no other test uses.
     */
    private static Block block() {
        return new Block(BlockBehaviour.Properties.of());
    }

    /** A private table of the game's, as the game holds it. */
    private static Object table(Class<?> owner, Object instance, String name) throws ReflectiveOperationException {
        // The field is looked up on the declaring class given as owner, so it must be declared
        // there and not on a superclass.
        Field field = owner.getDeclaredField(name);
        // The fields read here are private, so access is opened before reading.
        field.setAccessible(true);
        return field.get(instance);
    }

    @Test
    void strippableFlattenableAndFlammableBlocksAreInTheGamesTables() throws ReflectiveOperationException {
        Block log = block();
        Block strippedLog = block();
        Block dirt = block();
        Block path = block();
        BlockRegistry.registerStrippableBlock(log, strippedLog);
        BlockRegistry.registerFlattenableBlock(dirt, path.defaultBlockState());
        // 5 is the ignite chance and 20 the burn chance; the assertions below read them back from
        // FireBlock's igniteOdds and burnOdds maps.
        BlockRegistry.registerFlammableBlock(log, 5, 20);

        assertSame(strippedLog, AxeItemAccessor.getStrippables().get(log));
        assertSame(path.defaultBlockState(), ShovelItemAccessor.getFlattenables().get(dirt));
        // The maps belong to the Blocks.FIRE instance, so the lookup reads that instance rather
        // than a new FireBlock.
        assertEquals(5, ((Object2IntMap<?>) table(FireBlock.class, Blocks.FIRE, "igniteOdds")).getInt(log));
        assertEquals(20, ((Object2IntMap<?>) table(FireBlock.class, Blocks.FIRE, "burnOdds")).getInt(log));
    }

    @Test
    void cauldronInteractionsAreInTheNewDispatcher() throws ReflectiveOperationException {
        // A dispatcher created under the name dye starts with empty tables.
        CauldronInteraction.Dispatcher dispatcher = BlockRegistry.registerNewDispatcher("dye");
        CauldronInteraction interaction = new CauldronInteraction() {
        };
        Item dye = new Item(new Item.Properties());
        TagKey<Item> dyes = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("fabrictest", "dyes"));
        // The item overload and the tag overload fill separate maps on the dispatcher.
        BlockRegistry.registerCauldronInteraction(dispatcher, dye, interaction);
        BlockRegistry.registerCauldronInteraction(dispatcher, dyes, interaction);

        // Each map holds exactly one entry, so these equality checks also show that neither
        // overload wrote into the other's map.
        assertEquals(Map.of(dye, interaction), table(CauldronInteraction.Dispatcher.class, dispatcher, "items"));
        assertEquals(Map.of(dyes, interaction), table(CauldronInteraction.Dispatcher.class, dispatcher, "tags"));
    }
}
