package com.evladex.mixin.fabric.event;

import com.evladex.event.events.common.ChunkEvent;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.chunk.status.ChunkType;
import net.minecraft.world.level.chunk.storage.RegionStorageInfo;
import net.minecraft.world.level.chunk.storage.SerializableChunkData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * This class is a Mixin extension for {@link net.minecraft.world.level.chunk.storage.SerializableChunkData}.
 * It injects code to trigger a chunk load data event in the read method of the class.
 */
@Mixin(SerializableChunkData.class)
public class SerializableChunkDataMixin {

    /**
     * This method is injected into the read method of {@link net.minecraft.world.level.chunk.storage.SerializableChunkData}.
     * It invokes the LOAD_DATA event within the {@link com.evladex.event.events.common.ChunkEvent} class,
     * passing the relevant data to allow handling of the chunk load process.
     *
     * @param serverLevel The server level associated with the chunk.
     * @param poiManager The point of interest manager.
     * @param regionStorageInfo Information about the region storage.
     * @param chunkPos Position of the chunk being loaded.
     * @param cir CallbackInfoReturnable<ProtoChunk> to handle the return value of the injected method.
     * @param chunkAccess The chunk accessor used to retrieve the actual chunk data.
     * @param chunkType The type of the chunk being loaded.
     */
    @Inject(
            method = "read",
            at = @At("RETURN")
    )
    private void onRead(ServerLevel serverLevel, PoiManager poiManager, RegionStorageInfo regionStorageInfo, ChunkPos chunkPos, CallbackInfoReturnable<ProtoChunk> cir, @Local ChunkAccess chunkAccess, @Local ChunkType chunkType) {
        // Runs at every return of read, after the chunk is built. Listeners cannot change the
        // returned ProtoChunk. Each @Local without an ordinal needs exactly one local of its type
        // in read, or the injection fails.
        ChunkEvent.LOAD_DATA.invoker().loadData(serverLevel, chunkAccess, chunkType, (SerializableChunkData) (Object) this);
    }
}
