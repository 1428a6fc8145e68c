// Stand-in for Minecraft (net.minecraft.server.level.ServerChunkCache): only what configapi calls.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    private final ChunkGenerator generator;

    /**
     * The level argument is ignored here.
     */
    public ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
        this.generator = generator;
    }

    public ChunkGenerator getGenerator() {
        return this.generator;
    }
}
