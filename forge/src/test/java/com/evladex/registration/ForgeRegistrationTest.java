/*
 * Drives the library's registration helpers through the Forge events they listen to, and checks
 * that what they collected ends up in the registries, in the fired event's results or in game
 * behaviour. Setup loads the mod and fetches the library's bus group under "configapi"; MOD_GROUP
 * is a second group stored under "forgetest" for registers created with that namespace. Each test
 * registers through a helper, then posts or fires the matching event on the library group, the mod
 * group or a game bus, and inspects the outcome. Registries and helper state are static and
 * shared, so each test uses its own ids and objects.
 */
package com.evladex.registration;

import com.evladex.hooks.EventBusGroupHooks;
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
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;

import host.ForgeHost;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DataPackRegistryEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.NewRegistryEvent;
import net.minecraftforge.registries.RegisterEvent;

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
 * The mod is loaded by the stand-in Forge host; the test then plays Forge's registration, posting its events on the
 * library's bus group, on the bus group of a mod that uses the library and on the game buses.
 */
class ForgeRegistrationTest {
    @TempDir
    static Path gameDir;
    static BusGroup configapiGroup;
    /**
     * Created and stored when the class initialises, before setup loads the mod; RegisterEvent
     * posted here is what reaches the registers made with the "forgetest" namespace.
     */
    static final BusGroup MOD_GROUP = EventBusGroupHooks.putModEventBus("forgetest", BusGroup.create("forgetest"));

    @BeforeAll
    static void start() {
        ForgeHost.loadMod(gameDir);
        // orElseThrow fails every test in the class if loading the mod left no bus group under
        // "configapi".
        configapiGroup = EventBusGroupHooks.getModEventBus("configapi").orElseThrow();
    }

    /**
     * All test ids share the forgetest namespace, so id("lamp") is forgetest:lamp.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("forgetest", path);
    }

    /**
     * Posts one RegisterEvent for a single registry key on the mod group, so a test can register
     * blocks and items as separate steps.
     */
    private static <T> void register(ResourceKey<? extends Registry<T>> key, Registry<T> registry) {
        RegisterEvent.getBus(MOD_GROUP).post(new RegisterEvent(key, registry));
    }

    @Test
    void aBlockAndItsItemReachTheRegistriesWhenForgeRegistersThem() {
        // The item register is created first and handed to the block register, so
        // registerBlockItem can queue the block's item on it; both register() calls only
        // subscribe, and the supplier stays empty until Forge's event arrives.
        DeferredRegister.Items items = DeferredRegister.createItems("forgetest");
        DeferredRegister.Blocks blocks = DeferredRegister.createBlocks("forgetest", items);
        RegistrySupplier<Block> lamp = blocks.registerBlockItem("lamp", Block::new, (block, properties) -> new BlockItem(block.get(), properties));
        blocks.register();
        items.register();
        assertFalse(lamp.isPresent());

        // Blocks are registered before items, as the item factory reads block.get() to build the
        // BlockItem.
        register(Registries.BLOCK, BuiltInRegistries.BLOCK);
        register(Registries.ITEM, BuiltInRegistries.ITEM);
        // The supplier resolves to the very instance stored under forgetest:lamp, and the item
        // under the same id wraps that same block.
        assertSame(lamp.get(), BuiltInRegistries.BLOCK.getValue(id("lamp")));
        assertSame(lamp.get(), ((BlockItem) BuiltInRegistries.ITEM.getValue(id("lamp"))).getBlock());
    }

    @Test
    void anItemIsPlacedAfterAnotherInACreatedTab() {
        // Only apple and plum are added by the event itself; pear and fig come from the modifier.
        Item apple = new Item(new Item.Properties());
        Item pear = new Item(new Item.Properties());
        Item plum = new Item(new Item.Properties());
        Item fig = new Item(new Item.Properties());
        DeferredRegister<CreativeModeTab> tabs = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "forgetest");
        RegistrySupplier<CreativeModeTab> fruit = tabs.register("fruit", () -> CreativeModeTab.builder().build());
        tabs.register();
        register(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB);
        // Trace: the event holds apple, plum; acceptAfter puts pear right after apple giving
        // apple, pear, plum; acceptBefore anchored on ItemStack.EMPTY puts fig at the end, giving
        // apple, pear, plum, fig.
        CreativeModeTabRegistry.modify(fruit, (parameters, output, operator) -> {
            output.acceptAfter(new ItemStack(apple), new ItemStack(pear), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            output.acceptBefore(ItemStack.EMPTY, new ItemStack(fig), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        });

        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(fruit.get(), new CreativeModeTab.ItemDisplayParameters(false, null), false);
        event.accept(new ItemStack(apple), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        event.accept(new ItemStack(plum), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        // Posted on the library group, since the library holds the modifier registered through
        // CreativeModeTabRegistry.
        BuildCreativeModeTabContentsEvent.getBus(configapiGroup).post(event);
        // Maps each entry's stack to its item so the order can be compared against the four items
        // directly.
        assertEquals(List.of(apple, pear, plum, fig), StreamSupport.stream(event.getEntries().spliterator(), false).map(entry -> entry.getKey().getItem()).toList());
    }

    @Test
    void theBiomeModifierCodecThatTheShippedFileNamesIsRegistered() {
        // A fresh serializer registry; posting RegisterEvent for its key on the library group lets
        // the library add its codec, which must then sit under configapi:none_biome_mod_codec.
        MappedRegistry<MapCodec<? extends BiomeModifier>> serializers = new MappedRegistry<>(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, Lifecycle.stable());
        RegisterEvent.getBus(configapiGroup).post(new RegisterEvent(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, serializers));
        assertTrue(serializers.containsKey(Identifier.fromNamespaceAndPath("configapi", "none_biome_mod_codec")));
    }

    @Test
    void aPlainAndADefaultedCustomRegistryAreHandedToForge() {
        // build() returns the registry at once; defaulted(...) makes it a DefaultedMappedRegistry
        // whose default key is forgetest:zero.
        WritableRegistry<Long> plain = new RegistryBuilder<>(ResourceKey.<Long>createRegistryKey(id("plain"))).build();
        WritableRegistry<Long> defaulted = new RegistryBuilder<>(ResourceKey.<Long>createRegistryKey(id("defaulted"))).defaulted(id("zero")).build();
        assertInstanceOf(DefaultedMappedRegistry.class, defaulted);

        // fire returns the event after its listeners ran; containsAll leaves room for registries
        // other code adds to the same event.
        List<Registry<?>> created = NewRegistryEvent.getBus(configapiGroup).fire(new NewRegistryEvent()).getRegistries();
        assertTrue(created.containsAll(List.of(plain, defaulted)));
    }

    @Test
    void aDataPackRegistryIsHandedToForgeWithItsNetworkCodec() {
        ResourceKey<Registry<Long>> local = ResourceKey.createRegistryKey(id("local"));
        ResourceKey<Registry<Long>> synced = ResourceKey.createRegistryKey(id("synced"));
        // The two-argument form gives the registry no network codec, so its entry reports null;
        // the three-argument form uses the third argument as the network codec. A missing entry
        // makes orElseThrow fail the lookup.
        RegistryRegistry.registerDataPack(local, Codec.LONG);
        RegistryRegistry.registerDataPack(synced, Codec.LONG, Codec.LONG);

        List<DataPackRegistryEvent.NewRegistry.DataPackRegistryData<?>> registries = DataPackRegistryEvent.NewRegistry.getBus(configapiGroup).fire(new DataPackRegistryEvent.NewRegistry()).getRegistries();
        assertNull(registries.stream().filter(data -> data.key().equals(local)).findFirst().orElseThrow().networkCodec());
        assertSame(Codec.LONG, registries.stream().filter(data -> data.key().equals(synced)).findFirst().orElseThrow().networkCodec());
    }

    @Test
    void clientAndServerReloadListenersAreAdded() {
        PreparableReloadListener listener = new PreparableReloadListener() {
        };
        // The client listener is given directly, with null as its last argument; the server one
        // comes from a factory handed the registries, and it lists forgetest:models as a
        // dependency.
        ReloadListenerRegistry.registerClient(id("models"), listener, null);
        ReloadListenerRegistry.registerServer(id("recipes"), registries -> listener, List.of(id("models")));

        // Exact list equality means this listener is the only one reaching either event; the
        // client event is fired on the library group, the server one on the game bus.
        assertEquals(List.of(listener), RegisterClientReloadListenersEvent.getBus(configapiGroup).fire(new RegisterClientReloadListenersEvent()).getListeners());
        assertEquals(List.of(listener), AddReloadListenerEvent.BUS.fire(new AddReloadListenerEvent(null)).getListeners());
    }

    @Test
    void entityAttributesAreRegisteredForTheEntityType() {
        EntityType<LivingEntity> type = new EntityType<>(null, MobCategory.CREATURE, null);
        Holder<Attribute> health = Holder.direct(new Attribute("health", 20) {
        });
        // Both suppliers are resolved when the event fires; the attribute map is keyed by the
        // type, and its base value 40 comes from the builder, not the attribute's own 20.
        EntityAttributeRegistry.register(() -> type, () -> AttributeSupplier.builder().add(health, 40));

        EntityAttributeCreationEvent event = EntityAttributeCreationEvent.getBus(configapiGroup).fire(new EntityAttributeCreationEvent());
        assertEquals(40, event.getAttributes().get(type).getBaseValue(health));
    }

    @Test
    void aTillableBlockTurnsIntoTheGivenStateWhenAHoeTillsIt() {
        Block soil = new Block(BlockBehaviour.Properties.of());
        Block farmland = new Block(BlockBehaviour.Properties.of());
        // Three cases follow: a hoe on the top face passes the predicate and gives farmland; the
        // north face fails the predicate and keeps soil; an item that does not report HOE_TILL
        // keeps soil.
        BlockRegistry.registerTillableBlock(soil, context -> context.getClickedFace() == Direction.UP, context -> farmland.defaultBlockState());
        // Reports support for the till action only, unlike the plain item used in the third case.
        Item hoe = new Item(new Item.Properties()) {
            @Override
            public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
                return toolAction == ToolActions.HOE_TILL;
            }
        };

        assertSame(farmland.defaultBlockState(), till(soil, hoe, Direction.UP).getFinalState());
        assertSame(soil.defaultBlockState(), till(soil, hoe, Direction.NORTH).getFinalState());
        assertSame(soil.defaultBlockState(), till(soil, new Item(new Item.Properties()), Direction.UP).getFinalState());
    }

    /**
     * Builds a use context with no level or player, the tool in the main hand and a hit on the
     * given face at y 64, then fires the tool-modification event for HOE_TILL on the game bus;
     * getFinalState is the state a listener set, or the block's own state.
     */
    private static BlockEvent.BlockToolModificationEvent till(Block block, Item tool, Direction face) {
        UseOnContext context = new UseOnContext(null, null, InteractionHand.MAIN_HAND, new ItemStack(tool), new BlockHitResult(Vec3.ZERO, face, new BlockPos(0, 64, 0), false));
        return BlockEvent.BlockToolModificationEvent.BUS.fire(new BlockEvent.BlockToolModificationEvent(block.defaultBlockState(), context, ToolActions.HOE_TILL));
    }

    @Test
    void aRegisteredFuelBurnsForItsTime() {
        Item log = new Item(new Item.Properties());
        // The FuelValues built below are empty, so the 300 ticks can only come from the registry,
        // and an unregistered item yields 0 even with a null recipe type.
        FuelRegistry.register(300, log);
        FuelValues fuelValues = new FuelValues.Builder().build();

        assertEquals(300, FuelRegistry.get(new ItemStack(log), RecipeType.SMELTING, fuelValues));
        assertEquals(0, FuelRegistry.get(new ItemStack(new Item(new Item.Properties())), null, fuelValues));
    }
}
