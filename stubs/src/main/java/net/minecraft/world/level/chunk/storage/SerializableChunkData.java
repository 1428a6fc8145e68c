// Stand-in for Minecraft (net.minecraft.world.level.chunk.storage.SerializableChunkData): only what configapi calls.
package net.minecraft.world.level.chunk.storage;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.chunk.status.ChunkType;

public record SerializableChunkData(ChunkPos chunkPos) {
    /** The chunk this saved data describes, as the game reads it from its region file (here a new proto chunk). */
    public ProtoChunk read(ServerLevel level, PoiManager poiManager, RegionStorageInfo regionStorageInfo, ChunkPos pos) {
        ChunkType chunkType = ChunkType.PROTOCHUNK;
        ChunkAccess chunkAccess = new ProtoChunk(pos);
        return (ProtoChunk) chunkAccess;
    }
}
