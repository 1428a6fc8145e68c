/*
 * Adds default operations for energy on top of eight abstract accessors. insert and extract clamp
 * a requested amount by the rate limit and by free room or stored energy, then write the result
 * back through setEnergy. transferEnergy extracts from this container, inserts into the target,
 * and puts back whatever the target refuses. serialize and deserialize store only the energy value
 * in an NBT compound, so the capacity and limits must come from the implementer.
 */
package com.evladex.api.transmission.energy;

import com.evladex.api.Preconditions;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Clearable;

public interface EnergyContainer extends Clearable {

    long getEnergy();
    long getCapacity();
    long getMaxInsert();
    long getMaxExtract();

    void setEnergy(long energy);
    void setCapacity(long capacity);
    void setMaxInsert(long maxInsert);
    void setMaxExtract(long maxExtract);

    default long getAvailableSpace() {
        return getCapacity() - getEnergy();
    }

    default boolean isEmpty() {
        return getEnergy() <= 0;
    }

    default boolean isFull() {
        return getEnergy() >= getCapacity();
    }

    default boolean canInsert() {
        return getEnergy() < getCapacity() && getMaxInsert() > 0;
    }

    default boolean canExtract() {
        return getEnergy() > 0 && getMaxExtract() > 0;
    }

    @Override
    default void clearContent() {
        setEnergy(0);
    }

    default long insert(long amount) {
        Preconditions.notNegative(amount);
        // Takes the smallest of the rate limit, the request and the free room. For example,
        // capacity 1000, energy 900, maxInsert 500 and amount 300 give min(500, min(300, 100)) =
        // 100.
        long inserted = Math.min(getMaxInsert(), Math.min(amount, getAvailableSpace()));

        if (inserted > 0) {
            // Caps the sum at Long.MAX_VALUE, so energy + inserted cannot wrap around to a
            // negative value.
            if (Long.MAX_VALUE - getEnergy() < inserted) inserted = Long.MAX_VALUE - getEnergy();

            setEnergy(getEnergy() + inserted);
            return inserted;
        }
        return 0;
    }

    default long extract(long amount) {
        Preconditions.notNegative(amount);
        // Takes the smallest of the rate limit, the request and the stored energy. For example,
        // energy 50, maxExtract 20 and amount 100 remove 20.
        long extracted = Math.min(getMaxExtract(), Math.min(amount, getEnergy()));

        if (extracted > 0) {
            setEnergy(getEnergy() - extracted);
            return extracted;
        }
        return 0;
    }

    /**
     * Insert energy up to the maximum insert rate and available space.
     */
    default long insert() {
        return insert(this.getMaxInsert());
    }

    /**
     * Extract energy up to the maximum extract rate.
     */
    default long extract() {
        return extract(this.getMaxExtract());
    }

    /**
     * Transfer energy to another {@link EnergyContainer}.
     */
    default long transferEnergy(EnergyContainer target, long amount) {
        Preconditions.notNegative(amount);
        // Returns before extracting when the target has no room, so no energy leaves this
        // container.
        if (target.isFull()) return 0;

        long extracted = this.extract(amount);
        if (extracted > 0) {
            long inserted = target.insert(extracted);
            // Return what the target could not accept
            if (inserted < extracted) setEnergy(getEnergy() + (extracted - inserted));
            return inserted;
        }
        return 0;
    }

    /**
     * Transfer energy to another {@link EnergyContainer}, limited by this container's max extract rate.
     */
    default long transferEnergy(EnergyContainer target) {
        return transferEnergy(target, this.getMaxExtract());
    }

    default void serialize(CompoundTag tag, HolderLookup.Provider ignoredRegistries) {
        CompoundTag energyStorageTag = new CompoundTag();
        // Writes only the energy, nested under "EnergyContainer"; the registries argument is not
        // read.
        energyStorageTag.putLong("Energy", getEnergy());
        tag.put("EnergyContainer", energyStorageTag);
    }

    default void deserialize(CompoundTag tag, HolderLookup.Provider ignoredRegistries) {
        // A missing compound leaves the energy unchanged, while a compound with no Energy long
        // sets the energy to 0.
        if (tag.getCompound("EnergyContainer").isPresent()) {
            setEnergy(tag.getCompound("EnergyContainer").get().getLongOr("Energy", 0L));
        }
    }
}
