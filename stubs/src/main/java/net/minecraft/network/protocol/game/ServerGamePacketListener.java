// Stand-in for Minecraft (net.minecraft.network.protocol.game.ServerGamePacketListener): only what configapi calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.common.ServerCommonPacketListener;

public interface ServerGamePacketListener extends ServerCommonPacketListener {
}
