// Stand-in for Minecraft (net.minecraft.client.multiplayer.MultiPlayerGameMode): only what configapi calls.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** The client's side of the player's actions: each one is sent to the server. */
public class MultiPlayerGameMode {
    private final ClientPacketListener connection;
    private GameType localPlayerMode = GameType.SURVIVAL;

    public MultiPlayerGameMode(ClientPacketListener connection) {
        this.connection = connection;
    }

    public InteractionResult interact(Player player, Entity target, InteractionHand hand) {
        this.connection.send(new ServerboundInteractPacket(target, hand));
        return this.localPlayerMode == GameType.SPECTATOR ? InteractionResult.PASS : player.interactOn(target, hand);
    }
}
