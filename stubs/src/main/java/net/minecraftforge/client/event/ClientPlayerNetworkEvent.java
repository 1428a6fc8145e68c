// Stand-in for Forge (net.minecraftforge.client.event.ClientPlayerNetworkEvent): only what configapi calls.
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;
import org.jetbrains.annotations.Nullable;

/** The local player's connection: logging in, logging out, and the player object being replaced. */
public class ClientPlayerNetworkEvent extends MutableEvent {
    private final @Nullable LocalPlayer player;

    public ClientPlayerNetworkEvent(@Nullable LocalPlayer player) {
        this.player = player;
    }

    public @Nullable LocalPlayer getPlayer() {
        return player;
    }

    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public static final EventBus<LoggingIn> BUS = EventBus.create(LoggingIn.class);

        public LoggingIn(LocalPlayer player) {
            super(player);
        }

        @Override
        public LocalPlayer getPlayer() {
            return super.getPlayer();
        }
    }

    /** The player is null when the connection closes before a player exists. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public static final EventBus<LoggingOut> BUS = EventBus.create(LoggingOut.class);

        public LoggingOut(@Nullable LocalPlayer player) {
            super(player);
        }
    }

    /** Fired when the local player object is replaced, on respawn or dimension change. */
    public static class Clone extends ClientPlayerNetworkEvent {
        public static final EventBus<Clone> BUS = EventBus.create(Clone.class);

        private final LocalPlayer oldPlayer;

        public Clone(LocalPlayer oldPlayer, LocalPlayer newPlayer) {
            super(newPlayer);
            this.oldPlayer = oldPlayer;
        }

        public LocalPlayer getOldPlayer() {
            return oldPlayer;
        }

        public LocalPlayer getNewPlayer() {
            return getPlayer();
        }
    }
}
