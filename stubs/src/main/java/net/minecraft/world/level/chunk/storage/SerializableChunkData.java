// Stand-in for Minecraft (net.minecraft.world.level.chunk.storage.SerializableChunkData): only what configapi calls.
package net.minecraft.world.level.chunk.storage;

import net.minecraft.world.level.ChunkPos;

public record SerializableChunkData(ChunkPos chunkPos) {
}
