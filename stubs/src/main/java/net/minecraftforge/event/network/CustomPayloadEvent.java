// Stand-in for Forge (net.minecraftforge.event.network.CustomPayloadEvent): only what configapi calls.
package net.minecraftforge.event.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.event.MutableEvent;
import org.jetbrains.annotations.Nullable;

public class CustomPayloadEvent extends MutableEvent {
    /** What a payload handler learns about the delivery: the receiving side and, on the server, the sender. */
    public static class Context {
        private final boolean clientSide;
        private final @Nullable ServerPlayer sender;
        private boolean packetHandled;

        public Context(boolean clientSide, @Nullable ServerPlayer sender) {
            this.clientSide = clientSide;
            this.sender = sender;
        }

        public boolean isClientSide() {
            return clientSide;
        }

        public boolean isServerSide() {
            return !clientSide;
        }

        public @Nullable ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the game thread; sender and receiver share one thread here, so it runs now. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            return CompletableFuture.runAsync(work, Runnable::run);
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
