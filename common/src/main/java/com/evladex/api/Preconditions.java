/*
 * Returns a value unchanged if it is zero or greater and throws IllegalArgumentException
 * otherwise, so it can sit inline in assignments.
 */
package com.evladex.api;

public final class Preconditions {
    private Preconditions() {}

    public static long notNegative(long value) {
        if (value < 0) throw new IllegalArgumentException("Value must be positive, but it is negative: " + value);
        return value;
    }
}
