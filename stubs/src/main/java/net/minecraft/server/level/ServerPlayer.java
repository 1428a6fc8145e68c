// Stand-in for Minecraft (net.minecraft.server.level.ServerPlayer): only what configapi calls.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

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
}
