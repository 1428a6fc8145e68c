// Stand-in for Minecraft (net.minecraft.server.network.ServerGamePacketListenerImpl): only what configapi calls.
package net.minecraft.server.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PayloadChannel;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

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

    // Forge and NeoForge add this getter.
    public Connection getConnection() {
        return this.connection;
    }

    // Goes to the player's client over the connection.
    public void send(Packet<?> packet) {
        this.connection.send(packet);
    }

    // Vanilla drops payloads it does not know; the loaders' patches hand theirs here to their handlers, with this
    // player: Fabric API's receivers, Forge's channels, and NeoForge's registry, which takes every other payload.
    @Override
    public void handleCustomPayload(ServerboundCustomPayloadPacket packet) {
        if (!ServerPlayNetworking.receive(this.player, packet.payload()) && !PayloadChannel.handleServerbound(packet, this.player)) {
            NetworkRegistry.handleModdedPayload(this, packet);
        }
    }
}
