/*
 * Exercises the library's registration helpers on Fabric. Each test calls a helper, then reads the
 * result back through the game's or Fabric's own lookup: registries, tilling and oxidation tables,
 * creative tab events, fuel events, dynamic registries, reload listeners and default attributes.
 * This shows that each entry really lands where the game will look for it. Every test builds fresh
 * blocks, items and keys under the fabrictest namespace.
 */
package com.evladex.registration;

import com.evladex.registration.registries.DeferredRegister;
import com.evladex.registration.registries.RegistrySupplier;
import com.evladex.registration.registry.BlockRegistry;
import com.evladex.registration.registry.CreativeModeTabRegistry;
import com.evladex.registration.registry.FuelRegistry;
import com.evladex.registration.registry.RegistryBuilder;
import com.evladex.registration.registry.RegistryRegistry;
import com.evladex.registration.registry.ReloadListenerRegistry;
import com.evladex.registration.registry.level.EntityAttributeRegistry;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.fabricmc.fabric.api.registry.OxidizableBlocksRegistry;
import net.fabricmc.fabric.api.registry.TillableBlockRegistry;
import net.fabricmc.fabric.impl.resource.ResourceLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FabricRegistrationTest {
    /**
     * Builds every test key in the fabrictest namespace so entries from different tests cannot
     * collide with the game's own.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("fabrictest", path);
    }

    /**
     * A fresh block with default properties, so each use is a distinct instance for identity
     * checks.
     */
    private static Block block() {
        return new Block(BlockBehaviour.Properties.of());
    }

    @Test
    void aBlockAndItsItemReachTheRegistriesAndTheirHoldersResolve() {
        DeferredRegister.Items items = DeferredRegister.createItems("fabrictest");
        // Block items made by registerBlockItem go into the items register passed here, not into
        // blocks.
        DeferredRegister.Blocks blocks = DeferredRegister.createBlocks("fabrictest", items);
        // The item factory receives the block as a supplier and calls get on it, so it can only
        // run once the block exists.
        RegistrySupplier<Block> lamp = blocks.registerBlockItem("lamp", Block::new, (block, properties) -> new BlockItem(block.get(), properties));
        // Before register runs, the supplier holds nothing and get throws a NullPointerException.
        assertFalse(lamp.isPresent());
        assertThrows(NullPointerException.class, lamp::get);

        // Blocks go first because the item factory calls block.get(), which would throw, as shown
        // above, if the block were not registered yet.
        blocks.register();
        items.register();
        assertSame(lamp.get(), BuiltInRegistries.BLOCK.getValue(id("lamp")));
        assertSame(lamp.get(), ((BlockItem) BuiltInRegistries.ITEM.getValue(id("lamp"))).getBlock());
        // The holder is bound once the value is registered.
        assertTrue(lamp.getHolder().isBound());

        // A register that has already run rejects a second register and any new entry with an
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, blocks::register);
        assertThrows(IllegalArgumentException.class, () -> items.registerItem("late", Item::new));
    }

    @Test
    void aDeferredRegisterRefusesADuplicateAndABareNameWithoutModId() {
        DeferredRegister.Items items = DeferredRegister.createItems("fabrictest");
        items.registerItem("twice", Item::new);
        // A name already queued in the same register is refused.
        assertThrows(IllegalArgumentException.class, () -> items.registerItem("twice", Item::new));
        // With a null mod id a bare name has no namespace, and it is refused.
        assertThrows(IllegalArgumentException.class, () -> DeferredRegister.createItems(null).registerItem("bare", Item::new));
    }

    @Test
    void aTillableBlockTurnsIntoTheGivenStateAndOxidizesIntoTheNextStage() {
        Block soil = block();
        Block farmland = block();
        // The predicate allows tilling only from the top face, and the action turns the block into
        // the farmland state.
        BlockRegistry.registerTillableBlock(soil, context -> context.getClickedFace() == Direction.UP, context -> farmland.defaultBlockState());
        // An anonymous level is enough here; the tilling action writes to it, and getBlockState
        // reads it back.
        Level level = new Level(null, false) {
        };
        BlockPos pos = new BlockPos(1, 64, 1);
        // The two contexts differ only in the clicked face: UP for top and NORTH for side.
        UseOnContext top = new UseOnContext(level, null, InteractionHand.MAIN_HAND, ItemStack.EMPTY, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
        UseOnContext side = new UseOnContext(level, null, InteractionHand.MAIN_HAND, ItemStack.EMPTY, new BlockHitResult(Vec3.ZERO, Direction.NORTH, pos, false));

        TillableBlockRegistry.Tilling tilling = TillableBlockRegistry.get(soil).orElseThrow();
        assertFalse(tilling.usagePredicate().test(side));
        assertTrue(tilling.usagePredicate().test(top));
        // The action writes farmland's default state at the clicked position, which is what
        // getBlockState reads back.
        tilling.tillingAction().accept(top);
        assertSame(farmland.defaultBlockState(), level.getBlockState(pos));

        Block copper = block();
        Block exposed = block();
        // copper's next oxidation stage becomes exposed, which Fabric's registry reports as an
        // Optional.
        BlockRegistry.registerOxidizableBlock(copper, exposed);
        assertEquals(Optional.of(exposed), OxidizableBlocksRegistry.getNextStage(copper));
    }

    @Test
    void anItemIsPlacedAfterAnotherInACreatedTab() {
        Item apple = new Item(new Item.Properties());
        Item pear = new Item(new Item.Properties());
        Item plum = new Item(new Item.Properties());
        Item fig = new Item(new Item.Properties());
        DeferredRegister<CreativeModeTab> tabs = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "fabrictest");
        // The tab's own contents are apple then plum.
        RegistrySupplier<CreativeModeTab> fruit = tabs.register("fruit", () -> CreativeModeTab.builder().displayItems((parameters, output) -> {
            output.accept(apple);
            output.accept(plum);
        }).build());
        // The tab must be registered before modify, since modify on an unregistered tab throws, as
        // checked at the end.
        tabs.register();
        CreativeModeTabRegistry.modify(fruit.get(), (parameters, output, operator) -> {
            // Traced: [apple, plum] becomes [apple, pear, plum] once pear goes after apple; fig,
            // anchored to an empty stack, ends up last, giving [apple, pear, plum, fig].
            output.acceptAfter(new ItemStack(apple), new ItemStack(pear), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            output.acceptBefore(ItemStack.EMPTY, new ItemStack(fig), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        });

        // The host builds the tab as Fabric does: its own items, then the modify event of its key.
        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(false, null);
        fruit.get().buildContents(parameters);
        List<ItemStack> display = new ArrayList<>(fruit.get().getDisplayItems());
        CreativeModeTabEvents.modifyOutputEvent(fruit.getResourceKey()).invoker().modifyOutput(new FabricCreativeModeTabOutput(parameters, display, new ArrayList<>()));
        assertEquals(List.of(apple, pear, plum, fig), display.stream().map(ItemStack::getItem).toList());

        // A tab built but never registered has no key to hook into, and modify throws an
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> CreativeModeTabRegistry.modify(CreativeModeTab.builder().build(), (unused, output, operator) -> {
        }));
    }

    @Test
    void aRegisteredFuelBurnsForItsTime() {
        Item log = new Item(new Item.Properties());
        // log burns for 300.
        FuelRegistry.register(300, log);
        FuelValues.Builder builder = new FuelValues.Builder();
        // Fires Fabric's fuel build event with a null context, which collects the registered
        // entries into the builder.
        FuelValueEvents.BUILD.invoker().build(builder, null);
        FuelValues fuelValues = builder.build();

        assertEquals(300, FuelRegistry.get(new ItemStack(log), RecipeType.SMELTING, fuelValues));
        // An item never registered as fuel gives 0, even with a null recipe type.
        assertEquals(0, FuelRegistry.get(new ItemStack(new Item(new Item.Properties())), null, fuelValues));
    }

    @Test
    void aPlainAndADefaultedCustomRegistryAreCreated() {
        ResourceKey<Registry<Long>> plainKey = ResourceKey.createRegistryKey(id("plain"));
        // Building a synced plain registry also records it, so RegistryRegistry returns that same
        // instance for its key.
        WritableRegistry<Long> plain = new RegistryBuilder<>(plainKey).sync(true).build();
        assertSame(plain, RegistryRegistry.getRegistry(plainKey));

        // Marking it defaulted with zero as the default id yields a DefaultedMappedRegistry.
        WritableRegistry<Long> defaulted = new RegistryBuilder<>(ResourceKey.<Long>createRegistryKey(id("defaulted"))).defaulted(id("zero")).build();
        assertInstanceOf(DefaultedMappedRegistry.class, defaulted);
        Registry.register(defaulted, id("zero"), 0L);
        // The default entry has to be registered first; then an unknown id such as missing returns
        // its value, 0.
        assertEquals(0L, defaulted.getValue(id("missing")));
    }

    @Test
    void aDataPackRegistryIsSyncedOnlyWithANetworkCodec() {
        ResourceKey<Registry<Long>> local = ResourceKey.createRegistryKey(id("local"));
        ResourceKey<Registry<Long>> synced = ResourceKey.createRegistryKey(id("synced"));
        // The two-argument form gives no network codec, so the registry is not synced; the
        // three-argument form takes the network codec as its third argument.
        RegistryRegistry.registerDataPack(local, Codec.LONG);
        RegistryRegistry.registerDataPack(synced, Codec.LONG, Codec.LONG);

        List<DynamicRegistries.Entry<?>> entries = DynamicRegistries.getDynamicRegistries();
        // Each key is looked up in Fabric's list of dynamic registries; orElseThrow fails the test
        // if either key was not added.
        assertNull(entries.stream().filter(entry -> entry.key().equals(local)).findFirst().orElseThrow().networkCodec());
        assertSame(Codec.LONG, entries.stream().filter(entry -> entry.key().equals(synced)).findFirst().orElseThrow().networkCodec());
    }

    @Test
    void clientAndServerReloadListenersAreAdded() {
        PreparableReloadListener listener = new PreparableReloadListener() {
        };
        // A client listener with null dependencies, and a server listener built from a factory
        // that depends on the client listener's id.
        ReloadListenerRegistry.registerClient(id("models"), listener, null);
        ReloadListenerRegistry.registerServer(id("recipes"), registries -> listener, List.of(id("models")));

        // Fabric keeps factories keyed by id, so applying each factory, with a null argument here,
        // must give back the same listener.
        assertSame(listener, ResourceLoaderImpl.get(PackType.CLIENT_RESOURCES).getReloadListeners().get(id("models")).apply(null));
        assertSame(listener, ResourceLoaderImpl.DATA.getReloadListeners().get(id("recipes")).apply(null));
    }

    @Test
    void entityAttributesAreRegisteredForTheEntityType() {
        // The attribute's own default is 20, and the supplier sets it to 40.
        EntityType<LivingEntity> type = new EntityType<>(null, MobCategory.CREATURE, null);
        Holder<Attribute> health = Holder.direct(new Attribute("health", 20) {
        });
        EntityAttributeRegistry.register(() -> type, () -> AttributeSupplier.builder().add(health, 40));
        // DefaultAttributes reports 40, showing that the supplier registered for this entity type
        // is the one in use.
        assertEquals(40, DefaultAttributes.getSupplier(type).getBaseValue(health));
    }
}
