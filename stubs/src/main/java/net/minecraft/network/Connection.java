// Stand-in for Minecraft (net.minecraft.network.Connection): only what configapi calls.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;

import org.jetbrains.annotations.Nullable;

// One end of a connection. Ends linked in the same JVM hand each sent packet to the other end's listener.
public class Connection {
    private final PacketFlow receiving;
    private final Queue<Packet<?>> pendingPackets = new ArrayDeque<>();
    @Nullable
    private PacketListener packetListener;
    @Nullable
    private Connection remote;

    public Connection(PacketFlow receiving) {
        this.receiving = receiving;
    }

    public PacketFlow getReceiving() {
        return this.receiving;
    }

    // Links this end and the other end both ways.
    public void connectLocal(Connection other) {
        this.remote = other;
        other.remote = this;
    }

    // Packets that arrived before a listener was set are handled now, in order.
    public void setListener(PacketListener listener) {
        this.packetListener = listener;
        Packet<?> packet;
        while ((packet = this.pendingPackets.poll()) != null) {
            this.receive(packet);
        }
    }

    @Nullable
    public PacketListener getPacketListener() {
        return this.packetListener;
    }

    public void send(Packet<?> packet) {
        if (this.remote != null) {
            this.remote.receive(packet);
        }
    }

    private void receive(Packet<?> packet) {
        if (this.packetListener == null) {
            this.pendingPackets.add(packet);
        } else {
            genericsFtw(packet, this.packetListener);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends PacketListener> void genericsFtw(Packet<T> packet, PacketListener listener) {
        packet.handle((T) listener);
    }
}
