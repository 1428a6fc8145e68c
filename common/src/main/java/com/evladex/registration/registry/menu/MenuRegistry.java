/*
 * Static entry point for menus. It opens an extended menu for a server player, builds a MenuType
 * around a factory that also reads a network buffer, and, on the client, ties a menu type to the
 * screen that shows it. Each method forwards its arguments to PlatformHelper.callPlatformMethod.
 * Nothing is stored here.
 */
package com.evladex.registration.registry.menu;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.PlatformHelper;
import com.evladex.platform.annotation.Environment;

import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * Entry point for extended menus and menu screens, forwarded to the platform implementation.
 */
public final class MenuRegistry {

    /**
     * Only static members are used, so no instance is made.
     */
    private MenuRegistry() {
    }

    public static void openExtendedMenu(ServerPlayer player, ExtendedMenuProvider provider) {
        // The opening itself, including any extra data the provider supplies, is done by the
        // platform method.
        PlatformHelper.callPlatformMethod(player, provider);
    }

    public static <T extends AbstractContainerMenu> MenuType<T> of(ExtendedMenuTypeFactory<T> factory) {
        // The returned MenuType wraps factory, which the platform side calls to make each menu.
        return PlatformHelper.callPlatformMethod(factory);
    }

    /**
     * This is client-only. The menu type is passed as a Supplier and is not resolved here.
     */
    @Environment(EnvironmentType.CLIENT)
    public static <M extends AbstractContainerMenu, S extends Screen & MenuAccess<M>> void registerScreenFactory(Supplier<MenuType<? extends M>> type, ScreenFactory<M, S> factory) {
        PlatformHelper.callPlatformMethod(type, factory);
    }

    @FunctionalInterface
    public interface ExtendedMenuTypeFactory<T> {
        /**
         * The menu is built from the sync id, the player's inventory and the buffer that came with
         * the open request.
         */
        T create(int syncId, Inventory inventory, RegistryFriendlyByteBuf buf);
    }

    @FunctionalInterface
    public interface ScreenFactory<M, S> {
        /**
         * The screen gets the menu, the inventory and the title to show.
         */
        S create(M menu, Inventory inventory, Component title);
    }
}
