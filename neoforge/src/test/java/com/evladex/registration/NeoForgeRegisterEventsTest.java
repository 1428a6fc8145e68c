/*
 * Loads the mod, then replays NeoForge's registration by posting its events by hand and checks
 * that library registrations land in the game's registries. Deferred register contents reach the
 * game through RegisterEvent posted on MOD_BUS, the bus of a using mod with namespace neotest.
 * Creative tab changes, custom and data pack registries, reload listeners and entity attributes
 * come through events posted on the library's own bus, configapiBus. The server reload listener
 * event is the exception and goes on NeoForge.EVENT_BUS. Tests share both buses and the built-in
 * registries, so each one uses its own ids under neotest.
 */
package com.evladex.registration;

import com.evladex.hooks.EventBusHooks;
import com.evladex.registration.registries.DeferredRegister;
import com.evladex.registration.registries.RegistrySupplier;
import com.evladex.registration.registry.CreativeModeTabRegistry;
import com.evladex.registration.registry.RegistryBuilder;
import com.evladex.registration.registry.RegistryRegistry;
import com.evladex.registration.registry.ReloadListenerRegistry;
import com.evladex.registration.registry.level.EntityAttributeRegistry;
import com.mojang.serialization.Codec;

import java.nio.file.Path;
import java.util.List;

import host.NeoForgeHost;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The mod is loaded by the stand-in NeoForge host; the test then plays NeoForge's registration, posting its events
 * on the library's mod bus and on the bus of a mod that uses the library.
 */
class NeoForgeRegisterEventsTest {
    @TempDir
    static Path gameDir;
    static IEventBus configapiBus;
    /**
     * Built with IModBusEvent as its marker type, as mod buses are.
     */
    static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();

    @BeforeAll
    static void start() {
        configapiBus = NeoForgeHost.loadMod(gameDir, Dist.CLIENT).getEventBus();
        // Maps the namespace neotest to MOD_BUS; the tests post RegisterEvent on this bus and
        // expect registers created for neotest to respond to it.
        EventBusHooks.putModEventBus("neotest", MOD_BUS);
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("neotest", path);
    }

    /**
     * Each call replays one registration pass of NeoForge on the using mod's bus.
     */
    private static <T> void register(ResourceKey<? extends Registry<T>> key, Registry<T> registry) {
        MOD_BUS.post(new RegisterEvent(key, registry));
    }

    @Test
    void aBlockAndItsItemReachTheRegistriesWhenNeoForgeRegistersThem() {
        DeferredRegister.Items items = DeferredRegister.createItems("neotest");
        // The block register is given the item register so that registerBlockItem can queue the
        // matching BlockItem in it.
        DeferredRegister.Blocks blocks = DeferredRegister.createBlocks("neotest", items);
        RegistrySupplier<Block> lamp = blocks.registerBlockItem("lamp", Block::new, (block, properties) -> new BlockItem(block.get(), properties));
        blocks.register();
        items.register();
        // Subscribing alone registers nothing; the entry stays absent until a RegisterEvent for
        // its registry arrives.
        assertFalse(lamp.isPresent());

        // Blocks are posted before items because the item factory calls block.get(), which needs
        // the block to be registered already.
        register(Registries.BLOCK, BuiltInRegistries.BLOCK);
        register(Registries.ITEM, BuiltInRegistries.ITEM);
        assertSame(lamp.get(), BuiltInRegistries.BLOCK.getValue(id("lamp")));
        // Checks that the item registered under the same id wraps the very block instance that was
        // registered.
        assertSame(lamp.get(), ((BlockItem) BuiltInRegistries.ITEM.getValue(id("lamp"))).getBlock());
        assertTrue(lamp.getHolder().isBound());
    }

    @Test
    void anItemIsPlacedAfterAnotherInACreatedTab() {
        Item apple = new Item(new Item.Properties());
        Item pear = new Item(new Item.Properties());
        Item plum = new Item(new Item.Properties());
        Item fig = new Item(new Item.Properties());
        DeferredRegister<CreativeModeTab> tabs = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "neotest");
        // The tab itself lists apple and then plum; pear and fig are added only by the modifier
        // below.
        RegistrySupplier<CreativeModeTab> fruit = tabs.register("fruit", () -> CreativeModeTab.builder().displayItems((parameters, output) -> {
            output.accept(apple);
            output.accept(plum);
        }).build());
        tabs.register();
        // The tab must be registered before fruit.get() is called further down.
        register(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB);
        CreativeModeTabRegistry.modify(fruit, (parameters, output, operator) -> {
            // Trace: [apple, plum] becomes [apple, pear, plum] once pear goes after apple. Fig,
            // placed before ItemStack.EMPTY, ends up last, giving [apple, pear, plum, fig].
            output.acceptAfter(new ItemStack(apple), new ItemStack(pear), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            output.acceptBefore(ItemStack.EMPTY, new ItemStack(fig), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        });

        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(false, null);
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(fruit.get(), parameters, false);
        // Builds the tab's own contents and feeds them into the event, as NeoForge does, before
        // the modifier runs on the library bus.
        fruit.get().buildContents(parameters);
        fruit.get().getDisplayItems().forEach(stack -> event.accept(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS));
        configapiBus.post(event);
        assertEquals(List.of(apple, pear, plum, fig), event.getParentEntries().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void aPlainAndADefaultedCustomRegistryAreHandedToNeoForge() {
        WritableRegistry<Long> plain = new RegistryBuilder<>(ResourceKey.<Long>createRegistryKey(id("plain"))).build();
        // Declaring a default id makes build return a DefaultedMappedRegistry; without it the
        // registry is a plain one.
        WritableRegistry<Long> defaulted = new RegistryBuilder<>(ResourceKey.<Long>createRegistryKey(id("defaulted"))).defaulted(id("zero")).build();
        assertInstanceOf(DefaultedMappedRegistry.class, defaulted);

        // The registries built above are handed over when NeoForge's NewRegistryEvent is posted on
        // the library bus.
        List<Registry<?>> created = configapiBus.post(new NewRegistryEvent()).getRegistries();
        assertTrue(created.containsAll(List.of(plain, defaulted)));
    }

    @Test
    void aDataPackRegistryIsHandedToNeoForgeWithItsNetworkCodec() {
        ResourceKey<Registry<Long>> local = ResourceKey.createRegistryKey(id("local"));
        ResourceKey<Registry<Long>> synced = ResourceKey.createRegistryKey(id("synced"));
        RegistryRegistry.registerDataPack(local, Codec.LONG);
        // With two arguments no network codec is given, so that registry's data carries a null
        // network codec; the three-argument form passes the third codec on unchanged.
        RegistryRegistry.registerDataPack(synced, Codec.LONG, Codec.LONG);

        List<DataPackRegistryEvent.NewRegistry.DataPackRegistryData<?>> registries = configapiBus.post(new DataPackRegistryEvent.NewRegistry()).getRegistries();
        // orElseThrow fails the test if the key was not handed over at all.
        assertNull(registries.stream().filter(data -> data.key().equals(local)).findFirst().orElseThrow().networkCodec());
        assertSame(Codec.LONG, registries.stream().filter(data -> data.key().equals(synced)).findFirst().orElseThrow().networkCodec());
    }

    @Test
    void clientAndServerReloadListenersAreAdded() {
        PreparableReloadListener listener = new PreparableReloadListener() {
        };
        ReloadListenerRegistry.registerClient(id("models"), listener, null);
        // The server listener is given as a factory over the registries and declared to depend on
        // the client listener's id.
        ReloadListenerRegistry.registerServer(id("recipes"), registries -> listener, List.of(id("models")));

        assertSame(listener, configapiBus.post(new AddClientReloadListenersEvent()).getListeners().get(id("models")));
        // The client event goes on the library's mod bus and the server event on
        // NeoForge.EVENT_BUS; each is looked up by the id it was registered under.
        assertSame(listener, NeoForge.EVENT_BUS.post(new AddServerReloadListenersEvent(null)).getListeners().get(id("recipes")));
    }

    @Test
    void entityAttributesAreRegisteredForTheEntityType() {
        EntityType<LivingEntity> type = new EntityType<>(null, MobCategory.CREATURE, null);
        // The attribute's own default is 20; the supplier below sets 40 for this type.
        Holder<Attribute> health = Holder.direct(new Attribute("health", 20) {
        });
        EntityAttributeRegistry.register(() -> type, () -> AttributeSupplier.builder().add(health, 40));

        EntityAttributeCreationEvent event = configapiBus.post(new EntityAttributeCreationEvent());
        // Reads 40, so the base value comes from the registered supplier and not from the
        // attribute's default.
        assertEquals(40, event.getAttributes().get(type).getBaseValue(health));
    }
}
