// Stand-in for Forge (net.minecraftforge.network.Channel): only what configapi calls.
package net.minecraftforge.network;

import net.minecraft.network.Connection;

/** A named network channel carrying messages of type MSG. */
public abstract class Channel<MSG> {
    public abstract void send(MSG msg, PacketDistributor.PacketTarget target);

    /** Whether the other end of the connection has this channel. */
    public abstract boolean isRemotePresent(Connection connection);
}
