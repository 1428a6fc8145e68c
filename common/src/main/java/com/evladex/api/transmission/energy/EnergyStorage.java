/*
 * Backs EnergyContainer with plain fields and provides two codecs, one for saved data and one for
 * network sync. The constructor and the setters reject negative capacity and limits, and setEnergy
 * clamps the energy to capacity, so every write made through the interface defaults stays within
 * 0..capacity. Both codecs rebuild an instance through the constructor and then call setEnergy, so
 * a decoded energy above the decoded capacity is cut down to that capacity.
 */
package com.evladex.api.transmission.energy;

import com.evladex.api.Preconditions;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public class EnergyStorage implements EnergyContainer {
    public static final Codec<EnergyStorage> CODEC =
            RecordCodecBuilder.create(builder -> builder.group(
                    Codec.LONG.fieldOf("energy").forGetter(EnergyStorage::getEnergy),
                    Codec.LONG.fieldOf("capacity").forGetter(EnergyStorage::getCapacity),
                    Codec.LONG.fieldOf("maxInsert").forGetter(EnergyStorage::getMaxInsert),
                    Codec.LONG.fieldOf("maxExtract").forGetter(EnergyStorage::getMaxExtract)
            ).apply(builder, (energy, capacity, maxInsert, maxExtract) -> {
                // Energy is set after construction because the constructor takes no energy and the
                // clamp needs the capacity already in place; a negative decoded energy throws.
                EnergyStorage energyStorage = new EnergyStorage(capacity, maxInsert, maxExtract);
                energyStorage.setEnergy(energy);
                return energyStorage;
            }));
    /**
     * Writes four longs in the order energy, capacity, maxInsert, maxExtract, and decoding reads
     * them back in that same order.
     */
    public static final StreamCodec<ByteBuf, EnergyStorage> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.LONG,
                    EnergyStorage::getEnergy,
                    ByteBufCodecs.LONG,
                    EnergyStorage::getCapacity,
                    ByteBufCodecs.LONG,
                    EnergyStorage::getMaxInsert,
                    ByteBufCodecs.LONG,
                    EnergyStorage::getMaxExtract,
                    (energy, capacity, maxInsert, maxExtract) -> {
                        EnergyStorage energyStorage = new EnergyStorage(capacity, maxInsert, maxExtract);
                        energyStorage.setEnergy(energy);
                        return energyStorage;
                    }
            );
    /**
     * With capacity 0, setEnergy always stores 0, so this instance holds no energy while its
     * capacity stays 0.
     */
    public static final EnergyStorage EMPTY = new EnergyStorage(0, 0, 0);

    private long energy;
    private long capacity;
    private long maxInsert;
    private long maxExtract;

    public EnergyStorage(long capacity, long maxInsert, long maxExtract) {
        // Energy starts at the field default of 0, and any negative argument throws before the
        // object is usable.
        this.capacity = Preconditions.notNegative(capacity);
        this.maxInsert = Preconditions.notNegative(maxInsert);
        this.maxExtract = Preconditions.notNegative(maxExtract);
    }

    @Override
    public long getEnergy() {
        return this.energy;
    }

    @Override
    public long getCapacity() {
        return this.capacity;
    }

    @Override
    public long getMaxInsert() {
        return this.maxInsert;
    }

    @Override
    public long getMaxExtract() {
        return this.maxExtract;
    }

    @Override
    public void setEnergy(long energy) {
        // Negative input throws, and values above capacity are clamped; for example, with capacity
        // 100, setEnergy(150) stores 100.
        this.energy = Math.min(this.capacity, Math.max(0, Preconditions.notNegative(energy)));
    }

    @Override
    public void setCapacity(long capacity) {
        this.capacity = Preconditions.notNegative(capacity);
        // Shrinking the capacity cuts the stored energy down to fit; for example, energy 80
        // followed by setCapacity(50) leaves 50.
        this.setEnergy(Math.min(this.energy, capacity));
    }

    @Override
    public void setMaxInsert(long maxInsert) {
        this.maxInsert = Preconditions.notNegative(maxInsert);
    }

    @Override
    public void setMaxExtract(long maxExtract) {
        this.maxExtract = Preconditions.notNegative(maxExtract);
    }

    public void onEnergyChanged() {
    }
}
