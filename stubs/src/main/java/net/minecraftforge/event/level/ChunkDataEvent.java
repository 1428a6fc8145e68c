// Stand-in for Forge (net.minecraftforge.event.level.ChunkDataEvent): only what configapi calls.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkType;
import net.minecraft.world.level.chunk.storage.SerializableChunkData;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** A chunk's saved data being read (Load) or written (Save). */
public class ChunkDataEvent extends MutableEvent {
    private final ChunkAccess chunk;
    private final LevelAccessor level;
    private final SerializableChunkData data;

    public ChunkDataEvent(ChunkAccess chunk, LevelAccessor level, SerializableChunkData data) {
        this.chunk = chunk;
        this.level = level;
        this.data = data;
    }

    public ChunkAccess getChunk() {
        return chunk;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public SerializableChunkData getData() {
        return data;
    }

    public static class Load extends ChunkDataEvent {
        public static final EventBus<Load> BUS = EventBus.create(Load.class);

        private final ChunkType status;

        public Load(ChunkAccess chunk, LevelAccessor level, SerializableChunkData data, ChunkType status) {
            super(chunk, level, data);
            this.status = status;
        }

        public ChunkType getStatus() {
            return status;
        }
    }

    public static class Save extends ChunkDataEvent {
        public static final EventBus<Save> BUS = EventBus.create(Save.class);

        public Save(ChunkAccess chunk, LevelAccessor level, SerializableChunkData data) {
            super(chunk, level, data);
        }
    }
}
