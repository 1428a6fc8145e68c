/*
 * Checks that the library's client registration helpers hand their entries to Forge: most by
 * firing a Forge client registration event on the library's bus group and reading its results, the
 * renderers by reading the game's provider tables with no event posted. Setup loads the mod and
 * keeps the "configapi" group in modBus. The menu test also builds a client player and a server,
 * opens an extended menu for a server player and checks that the client's screen got a menu
 * carrying the extra data written on the server. menuType is static and read by TestMenu's
 * constructor, so it is assigned before any TestMenu is built.
 */
package com.evladex.registration.registry.client;

import com.evladex.hooks.EventBusGroupHooks;
import com.evladex.registration.registry.client.keymapping.KeyMappingBuilder;
import com.evladex.registration.registry.menu.ExtendedMenuProvider;
import com.evladex.registration.registry.menu.MenuRegistry;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import host.ForgeHost;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterMenuScreensEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The mod is loaded by the stand-in Forge host; registrations reach Forge when its client registration events are
 * posted on the library's mod bus group.
 */
class ClientRegistrationTest {
    @TempDir
    static Path gameDir;
    static BusGroup modBus;
    /**
     * Assigned in the menu test and passed to the superclass by every TestMenu; until then it
     * holds null.
     */
    private static MenuType<TestMenu> menuType;

    @BeforeAll
    static void start() {
        ForgeHost.loadMod(gameDir);
        modBus = EventBusGroupHooks.getModEventBus("configapi").orElseThrow();
    }

    @Test
    void blockTintSourcesReachForge() {
        Block block = new Block(BlockBehaviour.Properties.of());
        List<BlockTintSource> sources = List.of(new BlockTintSource() {});
        // assertSame shows the event returns the caller's own list for the block, not a rebuilt
        // one.
        ColorHandlerRegistry.registerBlockTintSources(sources, block);
        assertSame(sources, RegisterColorHandlersEvent.BlockTintSources.getBus(modBus).fire(new RegisterColorHandlersEvent.BlockTintSources()).getTintSources(block));
    }

    @Test
    void builtKeyMappingReachesForgeWithItsKeyAndCategory() {
        KeyMapping.Category category = new KeyMapping.Category(Identifier.fromNamespaceAndPath("configapi", "test"));
        // keyCode(MOUSE, 2) makes the default key the same cached input that getOrCreate(2)
        // returns, which assertSame relies on.
        KeyMapping mapping = KeyMappingBuilder.builder("key.configapi.test", category).keyCode(InputConstants.Type.MOUSE, 2).build();
        KeyMappingRegistry.register(mapping);
        assertTrue(RegisterKeyMappingsEvent.getBus(modBus).fire(new RegisterKeyMappingsEvent()).getKeyMappings().contains(mapping));
        assertSame(InputConstants.Type.MOUSE.getOrCreate(2), mapping.getDefaultKey());
        assertSame(category, mapping.getCategory());
    }

    @Test
    void modelLayerReachesForge() {
        ModelLayerLocation location = new ModelLayerLocation(Identifier.fromNamespaceAndPath("configapi", "test"), "main");
        LayerDefinition definition = new LayerDefinition();
        // The event calls the supplier, so the definition it returns is the one built above.
        LayerDefinitionRegistry.register(location, () -> definition);
        assertSame(definition, EntityRenderersEvent.RegisterLayerDefinitions.getBus(modBus).fire(new EntityRenderersEvent.RegisterLayerDefinitions()).getLayerDefinition(location).get());
    }

    @Test
    @SuppressWarnings("unchecked")
    void particleProviderAndSpriteSetFactoryReachForge() {
        ParticleType<ParticleOptions> plain = new ParticleType<>(false) {};
        ParticleType<ParticleOptions> sprites = new ParticleType<>(false) {};
        ParticleProvider<ParticleOptions> provider = new ParticleProvider<>() {};
        TextureAtlasSprite sprite = new TextureAtlasSprite();
        ParticleProviderRegistry.register(plain, provider);
        // The factory returns the provider only when spriteSet.get(1, 2) yields the test sprite,
        // and null otherwise, so the later create call also checks that the factory was given the
        // sprite set passed in.
        ParticleProviderRegistry.registerSpriteSet(sprites, spriteSet -> spriteSet.get(1, 2) == sprite ? provider : null);
        // Fired once after both registrations, so one event carries both the plain provider and
        // the sprite-set registration.
        RegisterParticleProvidersEvent event = RegisterParticleProvidersEvent.getBus(modBus).fire(new RegisterParticleProvidersEvent());
        assertSame(provider, event.getProvider(plain));

        // Only get(int, int) matters: the factory calls get(1, 2), and the other methods return
        // null.
        SpriteSet spriteSet = new SpriteSet() {
            public TextureAtlasSprite get(int age, int lifetime) {
                return sprite;
            }

            public TextureAtlasSprite get(RandomSource random) {
                return null;
            }

            public TextureAtlasSprite first() {
                return null;
            }
        };
        // The registration stored for the type is cast to the game's sprite registration; create
        // runs the factory with the sprite set above and yields the provider.
        assertSame(provider, ((ParticleEngine.SpriteParticleRegistration<ParticleOptions>) event.getSpriteSet(sprites)).create(spriteSet));
    }

    @Test
    void entityAndBlockEntityRenderersReachForge() {
        EntityType<Entity> entityType = new EntityType<>(null, MobCategory.MISC, null);
        EntityRendererProvider<Entity> entityRenderer = new EntityRendererProvider<>() {};
        RenderRegistry.registerEntityRenderer(entityType, entityRenderer);
        // Read straight from EntityRenderers with no event posted, so registration writes into the
        // game's table directly.
        assertSame(entityRenderer, EntityRenderers.getProvider(entityType));

        BlockEntityType<BlockEntity> blockEntityType = new BlockEntityType<>((pos, state) -> null, Set.of());
        BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState> blockEntityRenderer = new BlockEntityRendererProvider<>() {};
        RenderRegistry.registerBlockEntityRenderer(blockEntityType, blockEntityRenderer);
        assertSame(blockEntityRenderer, BlockEntityRenderers.getProvider(blockEntityType));
    }

    @Test
    void extendedMenuOpensOnItsScreenWithItsExtraData() {
        // The client-side factory reads the int from the extra-data buffer, so the client menu's
        // data comes over the wire and not from createMenu.
        menuType = MenuRegistry.of((id, inventory, buf) -> new TestMenu(id, buf.readInt()));
        MenuRegistry.registerScreenFactory(() -> menuType, TestScreen::new);
        // Posting the menu-screen event lets the library hand the screen factory to MenuScreens,
        // which getConstructor then finds.
        RegisterMenuScreensEvent.getBus(modBus).post(new RegisterMenuScreensEvent());
        assertNotNull(MenuScreens.getConstructor(menuType));

        Minecraft minecraft = Minecraft.getInstance();
        // A client player is installed first, as the opened screen's menu is expected to become
        // this player's containerMenu.
        minecraft.player = new LocalPlayer(minecraft, new ClientLevel(RegistryAccess.EMPTY), new ClientPacketListener(packet -> {}));
        MinecraftServer server = new MinecraftServer(gameDir, RegistryAccess.EMPTY);
        // The provider writes 42 as extra data while its createMenu builds the server menu with 0,
        // so a client menu holding 42 can only have come from saveExtraData.
        MenuRegistry.openExtendedMenu(new ServerPlayer(server, new ServerLevel(server, null, null)), new ExtendedMenuProvider() {
            public void saveExtraData(RegistryFriendlyByteBuf buf) {
                buf.writeInt(42);
            }

            public Component getDisplayName() {
                return Component.literal("Test");
            }

            public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
                return new TestMenu(containerId, 0);
            }
        });
        // The screen built through TestScreen::new holds the client menu, which must also be the
        // client player's open menu.
        assertEquals(42, ((TestScreen) minecraft.screen).getMenu().data);
        assertSame(minecraft.player.containerMenu, ((TestScreen) minecraft.screen).getMenu());
    }

    /**
     * Holds the int it was built with: the value read from extra data on the client, or the value
     * createMenu passes on the server.
     */
    private static final class TestMenu extends AbstractContainerMenu {
        final int data;

        TestMenu(int containerId, int data) {
            super(menuType, containerId);
            this.data = data;
        }
    }

    /**
     * Keeps the menu handed to it by the screen factory; the inventory argument is not used.
     */
    private static final class TestScreen extends Screen implements MenuAccess<TestMenu> {
        private final TestMenu menu;

        TestScreen(TestMenu menu, Inventory inventory, Component title) {
            super(title);
            this.menu = menu;
        }

        @Override
        public TestMenu getMenu() {
            return menu;
        }
    }
}
