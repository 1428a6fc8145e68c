/*
 * Two loop events around chunk storage. Each listener gets the level, the chunk and its serialized
 * data, highest priority first.
 */
package com.evladex.event.events.common;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkType;
import net.minecraft.world.level.chunk.storage.SerializableChunkData;

/**
 * Chunk data read from and written to a server level's storage.
 */
public interface ChunkEvent {
    Event<LoadData> LOAD_DATA = EventFactory.createLoop();
    Event<SaveData> SAVE_DATA = EventFactory.createLoop();

    @FunctionalInterface
    interface LoadData {
        /**
         * Only loading also passes the ChunkType of what was read.
         */
        void loadData(ServerLevel level, ChunkAccess chunk, ChunkType type, SerializableChunkData data);
    }

    @FunctionalInterface
    interface SaveData {
        void saveData(ServerLevel level, ChunkAccess chunk, SerializableChunkData data);
    }
}
