// Stand-in for Minecraft (net.minecraft.network.protocol.game.ClientGamePacketListener): only what configapi calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.common.ClientCommonPacketListener;

public interface ClientGamePacketListener extends ClientCommonPacketListener {
}
