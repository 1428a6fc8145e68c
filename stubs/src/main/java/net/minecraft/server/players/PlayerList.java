// Stand-in for Minecraft (net.minecraft.server.players.PlayerList): only what configapi calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    // The player gets its game listener on the connection and joins the list.
    public void placeNewPlayer(Connection connection, ServerPlayer player) {
        // The game also loads saved data, sends join packets and adds the player to a level; this
        // stub skips all that.
        player.connection = new ServerGamePacketListenerImpl(this.server, connection, player);
        connection.setListener(player.connection);
        this.players.add(player);
    }

    public void remove(ServerPlayer player) {
        this.players.remove(player);
    }

    public List<ServerPlayer> getPlayers() {
        return Collections.unmodifiableList(this.players);
    }
}
