// Stand-in for Minecraft (net.minecraft.world.inventory.MenuType): only what configapi calls.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;
    private final FeatureFlagSet requiredFeatures;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        this.constructor = constructor;
        this.requiredFeatures = requiredFeatures;
    }

    public MenuType(MenuSupplier<T> constructor) {
        this(constructor, FeatureFlags.DEFAULT_FLAGS);
    }

    public FeatureFlagSet requiredFeatures() {
        return this.requiredFeatures;
    }

    public T create(int containerId, Inventory inventory) {
        return this.constructor.create(containerId, inventory);
    }

    /** NeoForge's IMenuTypeExtension and Forge's IForgeMenuType: the client's menu, built from the extra data the server wrote. */
    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        // This stub accepts the IContainerFactory of either loader, whereas each real loader
        // checks only its own factory type.
        if (this.constructor instanceof net.minecraftforge.network.IContainerFactory<T> factory) {
            return factory.create(containerId, inventory, extraData);
        }
        return this.constructor instanceof IContainerFactory<T> factory ? factory.create(containerId, inventory, extraData) : this.create(containerId, inventory);
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
