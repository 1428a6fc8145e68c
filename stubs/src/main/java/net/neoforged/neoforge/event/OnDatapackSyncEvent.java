// Stand-in for NeoForge (net.neoforged.neoforge.event.OnDatapackSyncEvent): only what configapi calls.
package net.neoforged.neoforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.neoforged.bus.api.Event;

import org.jetbrains.annotations.Nullable;

/** Data packs are synced to a joining player, or to all players (player null) after a reload. */
public class OnDatapackSyncEvent extends Event {
    private final PlayerList playerList;
    private final @Nullable ServerPlayer player;

    public OnDatapackSyncEvent(PlayerList playerList, @Nullable ServerPlayer player) {
        this.playerList = playerList;
        this.player = player;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public @Nullable ServerPlayer getPlayer() {
        return player;
    }
}
