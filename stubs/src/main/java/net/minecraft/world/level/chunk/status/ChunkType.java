// Stand-in for Minecraft (net.minecraft.world.level.chunk.status.ChunkType): only what configapi calls.
package net.minecraft.world.level.chunk.status;

public enum ChunkType {
    PROTOCHUNK,
    LEVELCHUNK
}
