// Stand-in for Minecraft (net.minecraft.client.gui.screens.inventory.MenuAccess): only what configapi calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu> {
    T getMenu();
}
