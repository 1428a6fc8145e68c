// Stand-in for NeoForge (net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent): only what configapi calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.Event;

import org.jetbrains.annotations.Nullable;

/** The client joining or leaving a server (posted on the game bus). */
public abstract class ClientPlayerNetworkEvent extends Event {
    private final @Nullable LocalPlayer player;

    protected ClientPlayerNetworkEvent(@Nullable LocalPlayer player) {
        this.player = player;
    }

    public @Nullable LocalPlayer getPlayer() {
        return player;
    }

    /** The client player has logged in to a server. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn(LocalPlayer player) {
            super(player);
        }
    }

    /** The client has left a server; the player is null if it never fully joined. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(@Nullable LocalPlayer player) {
            super(player);
        }
    }

    /** The client player is replaced by a new one (respawn or dimension change). */
    public static class Clone extends ClientPlayerNetworkEvent {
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
