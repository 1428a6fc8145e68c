// Stand-in for Minecraft (net.minecraft.network.protocol.game.ClientboundBundlePacket): only what configapi calls.
package net.minecraft.network.protocol.game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ClientboundBundlePacket implements Packet<ClientGamePacketListener> {
    private final List<Packet<? super ClientGamePacketListener>> packets = new ArrayList<>();

    public ClientboundBundlePacket(Iterable<Packet<? super ClientGamePacketListener>> packets) {
        packets.forEach(this.packets::add);
    }

    public Iterable<Packet<? super ClientGamePacketListener>> subPackets() {
        return this.packets;
    }

    // The sub-packets are handled together, in order.
    @Override
    public void handle(ClientGamePacketListener handler) {
        // Minecraft hands the bundle to the listener's handleBundlePacket; this stub runs each
        // sub-packet directly.
        for (Packet<? super ClientGamePacketListener> packet : this.packets) {
            packet.handle(handler);
        }
    }
}
