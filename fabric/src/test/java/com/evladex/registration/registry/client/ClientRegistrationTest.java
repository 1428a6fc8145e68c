/*
 * Calls each client-side registration helper and reads the result back through Fabric's or the
 * game's client lookups: tint sources, key mappings, model layers, particle providers, renderers
 * and menu screens. The key mapping tests also check the callback and toggle behaviour that the
 * builder adds to setDown. The menu test registers a menu type and its screen, then opens an
 * extended menu for a server player. It checks that the client screen's menu was built from the
 * extra data written on the server side.
 */
package com.evladex.registration.registry.client;

import com.evladex.registration.registry.client.keymapping.KeyMappingBuilder;
import com.evladex.registration.registry.menu.ExtendedMenuProvider;
import com.evladex.registration.registry.menu.MenuRegistry;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.particle.v1.FabricSpriteSet;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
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
import net.minecraft.client.particle.ParticleProvider;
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

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class ClientRegistrationTest {
    /**
     * TestMenu's constructor passes this to its superclass, so it must be set before any TestMenu
     * is created.
     */
    private static MenuType<TestMenu> menuType;

    @Test
    void blockTintSourcesReachFabric() {
        Block block = new Block(BlockBehaviour.Properties.of());
        List<BlockTintSource> sources = List.of(new BlockTintSource() {});
        ColorHandlerRegistry.registerBlockTintSources(sources, block);
        // Fabric returns the very list that was registered for the block.
        assertSame(sources, BlockColorRegistry.get(block));
    }

    @Test
    void builtKeyMappingReachesFabricWithItsKeyAndCategory() {
        KeyMapping.Category category = new KeyMapping.Category(Identifier.fromNamespaceAndPath("configapi", "test"));
        // keyCode with a type and a number sets the default key, here mouse button 2, which
        // getOrCreate(2) resolves to the same key instance.
        KeyMapping mapping = KeyMappingBuilder.builder("key.configapi.test", category).keyCode(InputConstants.Type.MOUSE, 2).build();
        KeyMappingRegistry.register(mapping);
        assertTrue(KeyMappingHelper.getKeyMappings().contains(mapping));
        assertSame(InputConstants.Type.MOUSE.getOrCreate(2), mapping.getDefaultKey());
        assertSame(category, mapping.getCategory());
        // Without a key code the mapping starts unbound.
        assertSame(InputConstants.UNKNOWN, KeyMappingBuilder.builder("key.configapi.unbound", category).build().getDefaultKey());
    }

    @Test
    void builtKeyMappingRunsItsCallbacksAsTheGameSetsTheKeyDownAndUp() {
        KeyMapping.Category category = new KeyMapping.Category(Identifier.fromNamespaceAndPath("configapi", "test"));
        List<String> calls = new ArrayList<>();
        KeyMappingBuilder builder = KeyMappingBuilder.builder("key.configapi.callbacks", category).keyCode(65)
                .onKeyDown((mapping, repeat) -> calls.add("down " + repeat)).onKeyUp(mapping -> calls.add("up"));
        // Plain mapping: two presses in a row record only one down, with repeat false, and the
        // release records one up.
        KeyMapping plain = builder.build();
        plain.setDown(true);
        plain.setDown(true);
        plain.setDown(false);
        assertEquals(List.of("down false", "up"), calls);
        calls.clear();
        // A repeating mapping also reports the second press while held, as down with repeat true.
        KeyMapping repeating = builder.repeating().build();
        repeating.setDown(true);
        repeating.setDown(true);
        repeating.setDown(false);
        assertEquals(List.of("down false", "down true", "up"), calls);
        calls.clear();
        // Toggleable: the first press and release leave it down, the second turns it off, and over
        // both cycles only one down and one up are recorded.
        KeyMapping toggle = builder.toggleable().build();
        toggle.setDown(true);
        toggle.setDown(false);
        assertTrue(toggle.isDown());
        toggle.setDown(true);
        toggle.setDown(false);
        assertFalse(toggle.isDown());
        assertEquals(List.of("down false", "up"), calls);
    }

    @Test
    void modelLayerReachesFabric() {
        ModelLayerLocation location = new ModelLayerLocation(Identifier.fromNamespaceAndPath("configapi", "test"), "main");
        LayerDefinition definition = new LayerDefinition();
        // The supplier is registered, and Fabric's provider calls it to give back the same
        // definition.
        LayerDefinitionRegistry.register(location, () -> definition);
        assertSame(definition, EntityModelLayerRegistry.getProvider(location).createLayerDefinition());
    }

    @Test
    @SuppressWarnings("unchecked")
    void particleProviderAndSpriteSetFactoryReachFabric() {
        // Fabric's class shares its simple name with the library's ParticleProviderRegistry, so it
        // is fully qualified here.
        var registry = net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry.getInstance();
        ParticleType<ParticleOptions> plain = new ParticleType<>(false) {};
        ParticleType<ParticleOptions> sprites = new ParticleType<>(false) {};
        ParticleProvider<ParticleOptions> provider = new ParticleProvider<>() {};
        ParticleProviderRegistry.register(plain, provider);
        assertSame(provider, registry.get(plain));

        TextureAtlasSprite sprite = new TextureAtlasSprite();
        // The factory returns the provider only when the sprite set answers get(1, 2) with sprite,
        // so the final check proves that the Fabric sprite set reaches the factory.
        ParticleProviderRegistry.registerSpriteSet(sprites, spriteSet -> spriteSet.get(1, 2) == sprite ? provider : null);
        // Only get(int, int) matters here; the other two methods are never called by this factory
        // and return null.
        FabricSpriteSet fabricSprites = new FabricSpriteSet() {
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
        // Sprite-set factories are stored as PendingParticleProvider, which needs a sprite set
        // before it yields a provider.
        var pending = (net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry.PendingParticleProvider<ParticleOptions>) registry.get(sprites);
        assertSame(provider, pending.create(fabricSprites));
    }

    @Test
    void entityAndBlockEntityRenderersReachFabric() {
        EntityType<Entity> entityType = new EntityType<>(null, MobCategory.MISC, null);
        EntityRendererProvider<Entity> entityRenderer = new EntityRendererProvider<>() {};
        RenderRegistry.registerEntityRenderer(entityType, entityRenderer);
        assertSame(entityRenderer, EntityRenderers.getProvider(entityType));

        // Neither renderer is called; the test only checks that each registration stores the
        // provider against its type.
        BlockEntityType<BlockEntity> blockEntityType = new BlockEntityType<>((pos, state) -> null, Set.of());
        BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState> blockEntityRenderer = new BlockEntityRendererProvider<>() {};
        RenderRegistry.registerBlockEntityRenderer(blockEntityType, blockEntityRenderer);
        assertSame(blockEntityRenderer, BlockEntityRenderers.getProvider(blockEntityType));
    }

    @Test
    void extendedMenuOpensOnItsScreenWithItsExtraData(@TempDir Path dir) {
        // The client-side factory builds the menu from the int the server wrote into the extra
        // data.
        menuType = MenuRegistry.of((id, inventory, buf) -> new TestMenu(id, buf.readInt()));
        MenuRegistry.registerScreenFactory(() -> menuType, TestScreen::new);
        // The screen factory is registered for this menu type.
        assertNotNull(MenuScreens.getConstructor(menuType));

        Minecraft minecraft = new Minecraft(dir.toFile());
        // The client needs a player so that the opened menu can be attached to it and the screen
        // can be shown.
        minecraft.player = new LocalPlayer(minecraft, new ClientLevel(RegistryAccess.EMPTY), new ClientPacketListener(packet -> {}));
        MinecraftServer server = new MinecraftServer(dir, RegistryAccess.EMPTY);
        // The server writes 42 as extra data while createMenu builds a menu with 0, so the 42 read
        // below shows that the client screen's menu came from the extra data.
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
        assertEquals(42, ((TestScreen) minecraft.screen).getMenu().data);
        // The player's open container and the screen's menu must be the same instance.
        assertSame(minecraft.player.containerMenu, ((TestScreen) minecraft.screen).getMenu());
    }

    /**
     * The data field holds the int read from the extra data, or 0 when the menu is built by
     * createMenu.
     */
    private static final class TestMenu extends AbstractContainerMenu {
        final int data;

        TestMenu(int containerId, int data) {
            super(menuType, containerId);
            this.data = data;
        }
    }

    private static final class TestScreen extends Screen implements MenuAccess<TestMenu> {
        private final TestMenu menu;

        /**
         * The parameter order matches what registerScreenFactory passes, so TestScreen::new can be
         * used as the factory.
         */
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
