// Stand-in for Forge (net.minecraftforge.network.PacketDistributor): only what configapi calls.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import org.jetbrains.annotations.Nullable;

/** Where a message goes: PLAYER (server to one client) or SERVER (client to server). */
public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(true);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(false);

    private final boolean toClient;

    private PacketDistributor(boolean toClient) {
        this.toClient = toClient;
    }

    public PacketTarget with(T arg) {
        return new PacketTarget(toClient, arg);
    }

    public PacketTarget noArg() {
        return new PacketTarget(toClient, null);
    }

    /**
     * Unlike Forge, where a target sends packets itself, a target here only records the direction
     * and the argument. PayloadChannel.send does the delivery.
     */
    public static final class PacketTarget {
        private final boolean toClient;
        private final @Nullable Object arg;

        private PacketTarget(boolean toClient, @Nullable Object arg) {
            this.toClient = toClient;
            this.arg = arg;
        }

        boolean toClient() {
            return toClient;
        }

        @Nullable ServerPlayer player() {
            return arg instanceof ServerPlayer player ? player : null;
        }
    }
}
