// Stand-in for NeoForge (net.neoforged.neoforge.network.PacketDistributor): only what configapi calls.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/**
 * Sends payloads from the server. The stand-in client shares the JVM: each payload goes straight to
 * the handler registered with playToClient for its type, and the handler's context names the
 * target player.
 */
public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        IPayloadContext context = new Context(player, PacketFlow.CLIENTBOUND);
        NetworkRegistry.handle(payload, context);
        for (CustomPacketPayload other : payloads) {
            NetworkRegistry.handle(other, context);
        }
    }

    private record Context(Player player, PacketFlow flow) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            try {
                task.run();
                return CompletableFuture.completedFuture(null);
            } catch (Throwable t) {
                return CompletableFuture.failedFuture(t);
            }
        }

        @Override
        public void disconnect(Component reason) {
            // No connection to close in the stand-in: report it where the host's output shows it.
            System.err.println("[NeoForge] " + player + " disconnected: " + reason);
        }
    }
}
