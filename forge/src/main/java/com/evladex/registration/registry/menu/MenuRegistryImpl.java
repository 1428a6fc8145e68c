/*
 * Adapts menu registration to Forge: menus with extra data open through Forge's
 * ServerPlayer.openMenu, extended menu types come from IForgeMenuType, and client screen factories
 * are buffered in SCREENS until the static listener handles Forge's menu screen event.
 */
package com.evladex.registration.registry.menu;

import com.evladex.hooks.EventBusGroupHooks;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.client.event.RegisterMenuScreensEvent;
import net.minecraftforge.common.extensions.IForgeMenuType;

public final class MenuRegistryImpl {

    private MenuRegistryImpl() {
    }

    public static void openExtendedMenu(ServerPlayer player, ExtendedMenuProvider provider) {
        // provider::saveExtraData is the callback Forge uses to write the extra data sent to the
        // client with the open request.
        player.openMenu(provider, provider::saveExtraData);
    }

    public static <T extends AbstractContainerMenu> MenuType<T> of(MenuRegistry.ExtendedMenuTypeFactory<T> factory) {
        // The factory is adapted to Forge's menu factory, which on the client receives the extra
        // data written by saveExtraData.
        return IForgeMenuType.create(factory::create);
    }

    private static final List<ScreenConstructor<?, ?>> SCREENS = new ArrayList<>();

    @Environment(EnvironmentType.CLIENT)
    public static <M extends AbstractContainerMenu, S extends Screen & MenuAccess<M>> void registerScreenFactory(Supplier<MenuType<? extends M>> type, MenuRegistry.ScreenFactory<M, S> factory) {
        MenuRegistryImpl.SCREENS.add(new ScreenConstructor<>(type, factory));
    }

    /**
     * The MenuType stays behind a supplier, so it is read only when the screen event fires, not
     * when the factory is added.
     */
    record ScreenConstructor<M extends AbstractContainerMenu, S extends Screen & MenuAccess<M>>(
            Supplier<MenuType<? extends M>> type, MenuRegistry.ScreenFactory<M, S> factory
    ) {
    }

    // Registers all collected screen factories once the mod event bus is available
    static
    {
        // Listener is attached only if the "configapi" bus group exists; otherwise collected screens are
        // never registered.
        EventBusGroupHooks.ifAvailable("configapi", RegisterMenuScreensEvent::getBus, bus ->
                bus.addListener(event -> {
                    for (ScreenConstructor<?, ?> constructor : SCREENS) {
                        MenuRegistryImpl.registerScreen(event, constructor);
                    }
                })
        );
    }


    private static <M extends AbstractContainerMenu, S extends Screen & MenuAccess<M>> void registerScreen(RegisterMenuScreensEvent event, ScreenConstructor<?, ?> rawConstructor) {
        // The wildcard list loses M and S; the cast restores them, relying on
        // registerScreenFactory having built each record with matching parameters.
        @SuppressWarnings("unchecked") ScreenConstructor<M, S> constructor = (ScreenConstructor<M, S>) rawConstructor;

        MenuType<? extends M> type = constructor.type.get();
        MenuRegistry.ScreenFactory<M, S> factory = constructor.factory;

        // Each factory is registered against the MenuType that the supplier returns at this point.
        event.register(type, factory::create);
    }
}
