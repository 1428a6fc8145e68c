/*
 * Sets out the contract for a container that holds a long amount of a transmission type, with a
 * capacity and separate insert and extract limits. Implementers supply the getters and setters,
 * and the defaults derive free space, the empty and full states, and whether a transfer can
 * happen.
 */
package com.evladex.api.transmission;

import net.minecraft.world.Clearable;

public interface TransmissionContainer extends Clearable {

    TransmissionType getTransmissionType();
    long getStoredAmount();
    long getCapacity();
    long getMaxInsert();
    long getMaxExtract();

    void setStoredAmount(long storedAmount);
    void setCapacity(long capacity);
    void setMaxInsert(long maxInsert);
    void setMaxExtract(long maxExtract);

    default long getAvailableSpace() {
        return getCapacity() - getStoredAmount();
    }

    default boolean isEmpty() {
        return getStoredAmount() <= 0;
    }

    default boolean isFull() {
        return getStoredAmount() >= getCapacity();
    }

    /**
     * Needs both free room and a positive insert limit, so a container with capacity 100 and
     * maxInsert 0 never reports that it can accept.
     */
    default boolean canInsert() {
        return getStoredAmount() < getCapacity() && getMaxInsert() > 0;
    }

    default boolean canExtract() {
        return getStoredAmount() > 0 && getMaxExtract() > 0;
    }

    @Override
    default void clearContent() {
        setStoredAmount(0);
    }
}
