// Stand-in for Minecraft (net.minecraft.client.multiplayer.ClientPacketListener): only what configapi calls.
package net.minecraft.client.multiplayer;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;

/** The client's end of the connection: sent packets go to the sink the host connected it to (the server in the same JVM). */
public class ClientPacketListener {
    private final Consumer<Packet<?>> connection;

    public ClientPacketListener(Consumer<Packet<?>> connection) {
        this.connection = connection;
    }

    public void send(Packet<?> packet) {
        this.connection.accept(packet);
    }
}
