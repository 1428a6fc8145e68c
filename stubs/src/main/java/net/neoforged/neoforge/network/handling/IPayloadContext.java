// Stand-in for NeoForge (net.neoforged.neoforge.network.handling.IPayloadContext): only what configapi calls.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

/** What a payload handler knows about the payload it received. */
public interface IPayloadContext {
    /** The player on the receiving side. */
    Player player();

    /** Which way the payload travelled. */
    PacketFlow flow();

    /** Runs the work on the receiving side's main thread; the future fails if the work throws. */
    CompletableFuture<Void> enqueueWork(Runnable task);

    /** Closes the connection the payload came through, showing the reason. */
    void disconnect(Component reason);
}
