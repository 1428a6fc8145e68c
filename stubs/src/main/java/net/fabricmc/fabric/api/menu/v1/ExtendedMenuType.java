// Stand-in for Fabric API (net.fabricmc.fabric.api.menu.v1.ExtendedMenuType): only what configapi calls.
package net.fabricmc.fabric.api.menu.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** A menu type whose client-side menu is built with the opening data the server sent, read through codec. */
public class ExtendedMenuType<T extends AbstractContainerMenu, D> extends MenuType<T> {
    private final ExtendedFactory<T, D> factory;
    private final StreamCodec<? super RegistryFriendlyByteBuf, D> codec;

    public ExtendedMenuType(ExtendedFactory<T, D> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> codec) {
        // A menu of this type needs its opening data, so the plain two-argument create cannot build one.
        super((syncId, inventory) -> {
            throw new UnsupportedOperationException("Use ExtendedMenuType.create(int, Inventory, D)");
        });
        this.factory = factory;
        this.codec = codec;
    }

    public T create(int syncId, Inventory inventory, D data) {
        return factory.create(syncId, inventory, data);
    }

    public StreamCodec<? super RegistryFriendlyByteBuf, D> getStreamCodec() {
        return codec;
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends AbstractContainerMenu, D> {
        T create(int syncId, Inventory inventory, D data);
    }
}
