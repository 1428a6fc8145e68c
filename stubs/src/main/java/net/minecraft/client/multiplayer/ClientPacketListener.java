// Stand-in for Minecraft (net.minecraft.client.multiplayer.ClientPacketListener): only what configapi calls.
package net.minecraft.client.multiplayer;

import java.util.function.Consumer;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

import org.jetbrains.annotations.Nullable;

/** The client's end of the connection: sent packets go to the sink the host connected it to (the server in the same JVM). */
public class ClientPacketListener {
    private final Consumer<Packet<?>> sink;
    private final @Nullable Connection connection;

    public ClientPacketListener(Consumer<Packet<?>> sink) {
        this.sink = sink;
        this.connection = null;
    }

    /** Sends over the client's end of a connection linked to the server's end. */
    public ClientPacketListener(Connection connection) {
        this.sink = connection::send;
        this.connection = connection;
    }

    public void send(Packet<?> packet) {
        this.sink.accept(packet);
    }

    public @Nullable Connection getConnection() {
        return this.connection;
    }
}
