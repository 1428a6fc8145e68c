// Stand-in for Forge (net.minecraftforge.client.event.RegisterMenuScreensEvent): only what configapi calls.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Posted on each mod's bus group on the client to tie menu types to the screens that show them. */
public class RegisterMenuScreensEvent extends MutableEvent {
    public static EventBus<RegisterMenuScreensEvent> getBus(BusGroup modBusGroup) {
        return EventBus.create(modBusGroup, RegisterMenuScreensEvent.class);
    }

    public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> menuType, MenuScreens.ScreenConstructor<M, U> screenConstructor) {
        MenuScreens.register(menuType, screenConstructor);
    }
}
