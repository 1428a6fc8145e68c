// Stand-in for Fabric API (net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider): only what configapi calls.
package net.fabricmc.fabric.api.menu.v1;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

/** A menu provider that also gives the data sent to the client when the menu opens. */
public interface ExtendedMenuProvider<D> extends MenuProvider {
    D getScreenOpeningData(ServerPlayer player);
}
