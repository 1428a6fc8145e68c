package com.evladex.registration.registry.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;

/**
 * An extension of {@link MenuProvider} which provides extra buffered data for the
 * client on context creation.
 *
 * <p>Implementations must implement the methods {@link #getDisplayName()} and
 * {@link #createMenu(int, net.minecraft.world.entity.player.Inventory, net.minecraft.world.entity.player.Player)}, as well as the method
 * {@link #saveExtraData(RegistryFriendlyByteBuf)}.
 * When creating the menu on the client side, the buffer that was passed to {@link #saveExtraData(RegistryFriendlyByteBuf)}
 * will be passed on.
 * </p>
 *
 * <p>This is used in conjunction with {@link MenuRegistryImpl#of(MenuRegistry.ExtendedMenuTypeFactory)}
 * created extended menu types to deliver extra data.
 *
 */
public interface ExtendedMenuProvider extends MenuProvider {

    /**
     * Saves the data that will be sent to the client that created the menu.
     *
     * @param buf the buffer to receive the save data
     */
    void saveExtraData(RegistryFriendlyByteBuf buf);
}
