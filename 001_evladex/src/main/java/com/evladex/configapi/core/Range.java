package com.evladex.configapi.core;

import java.util.function.Predicate;

/**
 * The Range class represents a range of values with a minimum and maximum boundary.
 * It implements the Predicate interface to allow for easy checks if a value falls within
 * the specified range.
 *
 * @param <V> The type of the elements in the range, which must be comparable.
 */
public class Range<V extends Comparable<? super V>> implements Predicate<V> {
    /**
     * Bounds are not checked here; a Range with min above max accepts no value.
     */
    private final V minValue;
    private final V maxValue;

    public Range(V minValue, V maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public V getMinValue() {
        return minValue;
    }

    public V getMaxValue() {
        return maxValue;
    }

    @Override
    public String toString() {
        return this.getMinValue() + " ~ " + this.getMaxValue();
    }

    @Override
    public boolean test(V value) {
        // Inclusive on both ends: Range(1, 5) accepts 1 and 5 but rejects 0 and 6.
        return value.compareTo(minValue) >= 0 && value.compareTo(maxValue) <= 0;
    }
}
