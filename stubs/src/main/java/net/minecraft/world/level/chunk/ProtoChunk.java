// Stand-in for Minecraft (net.minecraft.world.level.chunk.ProtoChunk): only what configapi calls.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public class ProtoChunk extends ChunkAccess {
    public ProtoChunk(ChunkPos chunkPos) {
        super(chunkPos);
    }
}
