// Stand-in for Minecraft (net.minecraft.client.gui.screens.MenuScreens): only what configapi calls.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    public static @Nullable ScreenConstructor<?, ?> getConstructor(MenuType<?> type) {
        return SCREENS.get(type);
    }

    /**
     * The client's part of a menu the server opened: with a screen registered for the type, the menu is built for the
     * player's inventory (by the loader, from the data sent with it), becomes the player's menu and its screen opens.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void create(MenuType<?> type, Minecraft minecraft, Function<Inventory, AbstractContainerMenu> menuFactory, Component title) {
        ScreenConstructor constructor = SCREENS.get(type);
        if (constructor != null && minecraft.player != null) {
            AbstractContainerMenu menu = menuFactory.apply(minecraft.player.getInventory());
            minecraft.player.containerMenu = menu;
            minecraft.setScreen((Screen) constructor.create(menu, minecraft.player.getInventory(), title));
        }
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
