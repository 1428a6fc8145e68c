/*
 * Bridges a platform-neutral extended menu API onto Fabric's extended menu types. On the server,
 * openExtendedMenu wraps the provider so its extra data is written into a registry-aware buffer
 * and sent as a byte array. On the client, the menu type built by of wraps those bytes back into a
 * buffer and hands it to the factory. registerScreenFactory links a menu type to its screen on the
 * client only.
 */
package com.evladex.registration.registry.menu;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public final class MenuRegistryImpl {
    private MenuRegistryImpl() {}

    public static void openExtendedMenu(ServerPlayer player, ExtendedMenuProvider provider) {

        player.openMenu(new net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider<>() {

            @Override
            public @Nullable AbstractContainerMenu createMenu(final int containerId, final Inventory inventory, final Player player) {
                return provider.createMenu(containerId, inventory, player);
            }

            @Override
            public @NotNull Component getDisplayName() {
                return provider.getDisplayName();
            }

            @Override
            public byte @NonNull [] getScreenOpeningData(@NonNull final ServerPlayer player) {
                // A registry-aware buffer lets saveExtraData encode registry-backed values using
                // the player's registry access.
                RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
                provider.saveExtraData(buf);
                // The readable bytes are copied into a new array before the buffer is released, so
                // the returned data outlives it.
                byte[] data = ByteBufUtil.getBytes(buf);
                buf.release();
                return data;
            }
        });
    }

    public static <T extends AbstractContainerMenu> MenuType<T> of(MenuRegistry.ExtendedMenuTypeFactory<T> factory) {
        return new ExtendedMenuType<>(
                (syncId, inventory, data) -> {
                    // The received array is wrapped without copying, and the buffer is released
                    // right after the factory returns. The factory must read everything it needs
                    // from buf before returning.
                    RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(data), inventory.player.registryAccess());
                    T t = factory.create(syncId, inventory, buf);
                    buf.release();
                    return t;
                },
                ByteBufCodecs.BYTE_ARRAY.mapStream(Function.identity())
        );
    }

    @Environment(EnvType.CLIENT)
    public static <M extends AbstractContainerMenu, S extends Screen & MenuAccess<M>> void registerScreenFactory(Supplier<MenuType<? extends M>> type, MenuRegistry.ScreenFactory<M, S> factory) {
        // The type supplier is resolved here, so the menu type must already be registered when
        // this runs.
        MenuScreens.register(type.get(), factory::create);
    }
}
