// Stand-in for NeoForge (net.neoforged.neoforge.event.level.ChunkDataEvent): only what configapi calls.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkType;
import net.minecraft.world.level.chunk.storage.SerializableChunkData;
import net.neoforged.bus.api.Event;

/** A chunk's saved data being read (Load) or written (Save). */
public abstract class ChunkDataEvent extends Event {
    /**
     * These fields are held here directly, unlike NeoForge, where ChunkDataEvent extends
     * ChunkEvent and through it LevelEvent, so it is neither in this stub.
     */
    private final ChunkAccess chunk;
    private final LevelAccessor level;
    private final SerializableChunkData data;

    protected ChunkDataEvent(ChunkAccess chunk, LevelAccessor level, SerializableChunkData data) {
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
        private final ChunkType type;

        public Load(ChunkAccess chunk, LevelAccessor level, SerializableChunkData data, ChunkType type) {
            super(chunk, level, data);
            this.type = type;
        }

        public ChunkType getType() {
            return type;
        }
    }

    public static class Save extends ChunkDataEvent {
        public Save(ChunkAccess chunk, LevelAccessor level, SerializableChunkData data) {
            super(chunk, level, data);
        }
    }
}
