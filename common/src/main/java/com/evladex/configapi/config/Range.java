package com.evladex.configapi.config;

import java.util.function.Predicate;

/**
 * Represents a range of values defined by a minimum and maximum value.
 * This class implements {@link Predicate} to allow checking if a value
 * falls within the specified range.
 *
 * @param <V> the type of the values in the range; must be comparable.
 */
public class Range<V extends Comparable<? super V>> implements Predicate<V> {

    private final V minValue;
    private final V maxValue;

    /**
     * Constructs a {@link Range} with the specified minimum and maximum values.
     *
     * @param minValue the minimum value of the range.
     * @param maxValue the maximum value of the range.
     */
    public Range(V minValue, V maxValue) {
        // The order of min and max is not checked here; with min greater than max, test() is false
        // for every value.
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Gets the minimum value of the range.
     *
     * @return the minimum value.
     */
    public V getMinValue() {
        return minValue;
    }

    /**
     * Gets the maximum value of the range.
     *
     * @return the maximum value.
     */
    public V getMaxValue() {
        return maxValue;
    }

    /**
     * Returns a string representation of the range in the format "min ~ max".
     *
     * @return a string representation of the range.
     */
    @Override
    public String toString() {
        // For example, a Range of 1 to 10 prints "1 ~ 10".
        return getMinValue() + " ~ " + getMaxValue();
    }

    /**
     * Checks if the specified value falls within the range, inclusive of the
     * minimum and maximum values.
     *
     * @param value the value to test against the range.
     * @return {@code true} if the value is within the range; {@code false} otherwise.
     */
    @Override
    public boolean test(V value) {
        // Both ends are inclusive; a null value throws NullPointerException.
        return value.compareTo(minValue) >= 0 && value.compareTo(maxValue) <= 0;
    }
}
