// Stand-in for Minecraft (net.minecraft.server.network.ServerGamePacketListenerImpl): only what configapi calls.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    protected final MinecraftServer server;
    protected final Connection connection;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.server = server;
        this.connection = connection;
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    // Goes to the player's client over the connection.
    public void send(Packet<?> packet) {
        this.connection.send(packet);
    }

    // Vanilla drops payloads it does not know; loaders handle their own here.
    @Override
    public void handleCustomPayload(ServerboundCustomPayloadPacket packet) {
    }
}
