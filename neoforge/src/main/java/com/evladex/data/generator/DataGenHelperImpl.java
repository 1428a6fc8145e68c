/*
 * A holder that cannot be instantiated and has no members besides its private constructor.
 */
package com.evladex.data.generator;

public final class DataGenHelperImpl {
    private DataGenHelperImpl() {
    }
}
