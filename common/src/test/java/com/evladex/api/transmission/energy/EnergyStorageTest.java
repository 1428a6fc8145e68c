/*
 * Tests EnergyStorage rate and capacity limits, transfer between two storages, and three ways to
 * write a storage out and read it back. The storage helper builds a storage from its limits and
 * then sets its energy. The values helper captures energy, capacity, max insert and max extract so
 * that whole storages can be compared as arrays. The last test checks clamping when reading and
 * when changing capacity.
 */
package com.evladex.api.transmission.energy;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class EnergyStorageTest {
    private static EnergyStorage storage(long energy, long capacity, long maxInsert, long maxExtract) {
        EnergyStorage storage = new EnergyStorage(capacity, maxInsert, maxExtract);
        storage.setEnergy(energy);
        return storage;
    }

    private static long[] values(EnergyStorage storage) {
        return new long[]{storage.getEnergy(), storage.getCapacity(), storage.getMaxInsert(), storage.getMaxExtract()};
    }

    @Test
    void insertAndExtractTakeTheSmallestOfRateRequestAndRoom() {
        // Start at 70 of 100, insert rate 50, extract rate 40. Inserting 500 adds the smallest of
        // 500, 50 and the 30 of room, so 30, leaving 100. Extracting 80 is capped at 40, leaving
        // 60. Inserting 20 adds 20, leaving 80. Extracting 30 takes 30, leaving 50.
        EnergyStorage storage = storage(70, 100, 50, 40);
        assertEquals(30, storage.insert(500));
        assertEquals(40, storage.extract(80));
        assertEquals(20, storage.insert(20));
        assertEquals(30, storage.extract(30));
        storage.setEnergy(0);
        // The no-argument insert asks for the full rate. From 0 of 100 that is 50.
        assertEquals(50, storage.insert());
        storage.setEnergy(10);
        // Only 10 is stored, so extracting 80 gives 10. The following no-argument extract then
        // finds nothing and returns 0.
        assertEquals(10, storage.extract(80));
        assertEquals(0, storage.extract());
        // Negative amounts are refused, and the energy stays at 0.
        assertThrows(IllegalArgumentException.class, () -> storage.insert(-1));
        assertThrows(IllegalArgumentException.class, () -> storage.extract(-1));
        assertEquals(0, storage.getEnergy());
    }

    @Test
    void transferMovesWhatTheTargetTakesAndKeepsTheRest() {
        // The source can give 60 at most and the target has room for 25, so 25 moves and 75 stays
        // in the source.
        EnergyStorage source = storage(100, 100, 0, 60);
        EnergyStorage target = storage(0, 25, 100, 0);
        assertEquals(25, source.transferEnergy(target));
        assertEquals(75, source.getEnergy());
        assertEquals(25, target.getEnergy());
    }

    @Test
    void tagCodecAndStreamCodecReadBackTheSameStorage() {
        EnergyStorage storage = storage(40, 100, 10, 20);

        CompoundTag tag = new CompoundTag();
        storage.serialize(tag, null);
        // This storage is built with the same limits, so after deserialize all four values must
        // match.
        EnergyStorage fromTag = new EnergyStorage(100, 10, 20);
        fromTag.deserialize(tag, null);
        assertArrayEquals(values(storage), values(fromTag));

        // The JSON round trip goes through CODEC and the Netty buffer round trip goes through
        // STREAM_CODEC. Each must restore all four values.
        JsonElement json = EnergyStorage.CODEC.encodeStart(JsonOps.INSTANCE, storage).getOrThrow();
        assertArrayEquals(values(storage), values(EnergyStorage.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow()));

        ByteBuf buffer = Unpooled.buffer();
        EnergyStorage.STREAM_CODEC.encode(buffer, storage);
        assertArrayEquals(values(storage), values(EnergyStorage.STREAM_CODEC.decode(buffer)));
    }

    @Test
    void readingClampsToCapacityAndKeepsEnergyWithoutAnEntry() {
        // The stored 80 is written, then the capacity is cut to 50 in the JSON, so parsing clamps
        // the energy to 50.
        JsonElement json = EnergyStorage.CODEC.encodeStart(JsonOps.INSTANCE, storage(80, 100, 0, 0)).getOrThrow();
        json.getAsJsonObject().addProperty("capacity", 50);
        assertEquals(50, EnergyStorage.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow().getEnergy());

        EnergyStorage storage = storage(30, 100, 0, 0);
        // An empty tag leaves the 30 as it was instead of resetting it.
        storage.deserialize(new CompoundTag(), null);
        assertEquals(30, storage.getEnergy());
        // Lowering the capacity to 20, below the stored 30, pulls the energy down to 20.
        storage.setCapacity(20);
        assertEquals(20, storage.getEnergy());
        assertThrows(IllegalArgumentException.class, () -> new EnergyStorage(-1, 0, 0));
    }
}
