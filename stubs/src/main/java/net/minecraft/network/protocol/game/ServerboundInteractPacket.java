// Stand-in for Minecraft (net.minecraft.network.protocol.game.ServerboundInteractPacket): only what configapi calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

public record ServerboundInteractPacket(Entity target, InteractionHand hand) implements Packet<ServerGamePacketListener> {
    /**
     * Empty here; Minecraft calls the listener's handleInteract.
     */
    @Override
    public void handle(ServerGamePacketListener handler) {
    }
}
