// Stand-in for Minecraft (net.minecraft.server.level.ServerLevel): only what configapi calls.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final ServerChunkCache chunkSource;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ChunkGenerator generator) {
        super(server.registryAccess(), false);
        this.server = server;
        this.dimension = dimension;
        this.chunkSource = new ServerChunkCache(this, generator);
    }

    @Override
    public MinecraftServer getServer() {
        return this.server;
    }

    public ResourceKey<Level> dimension() {
        return this.dimension;
    }

    public ServerChunkCache getChunkSource() {
        return this.chunkSource;
    }
}
