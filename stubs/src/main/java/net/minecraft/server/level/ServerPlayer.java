// Stand-in for Minecraft (net.minecraft.server.level.ServerPlayer): only what configapi calls.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    // Set when the player list places the player.
    public ServerGamePacketListenerImpl connection;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /** The menu opens here, then on the client in the same JVM; Fabric's ExtendedMenuProvider sends its opening data along. */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        OptionalInt id = super.openMenu(provider);
        if (id.isPresent()) {
            MenuType<?> type = this.containerMenu.getType();
            Object data = provider instanceof ExtendedMenuProvider<?> extended ? extended.getScreenOpeningData(this) : null;
            MenuScreens.create(type, Minecraft.getInstance(), inventory -> type instanceof ExtendedMenuType<?, ?> extendedType
                    ? this.createExtended(extendedType, id.getAsInt(), inventory, data) : type.create(id.getAsInt(), inventory), provider.getDisplayName());
        }
        return id;
    }

    /** NeoForge's and Forge's overload: the extra data goes to the client with the menu. */
    @Override
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        OptionalInt id = super.openMenu(provider);
        if (id.isPresent()) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), this.registryAccess());
            extraDataWriter.accept(buf);
            MenuType<?> type = this.containerMenu.getType();
            MenuScreens.create(type, Minecraft.getInstance(), inventory -> type.create(id.getAsInt(), inventory, buf), provider.getDisplayName());
        }
        return id;
    }

    // The opening data crosses to the client through the menu type's codec.
    @SuppressWarnings("unchecked")
    private <T extends AbstractContainerMenu, D> T createExtended(ExtendedMenuType<T, D> type, int id, Inventory inventory, Object data) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), this.registryAccess());
        type.getStreamCodec().encode(buf, (D) data);
        return type.create(id, inventory, type.getStreamCodec().decode(buf));
    }
}
