/*
 * Equality and hashing helpers that accept null.
 */
package nl.ns.commonandroid.util;

import java.util.Arrays;

import javax.annotation.Nullable;

/**
 * Same as guava's Objects
 */
public final class Objects {

    private Objects() {
    }

    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        // Two nulls are equal; a null and a non-null are not.
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(@Nullable Object... objects) {
        // With no arguments the result is 1 (an empty array); a null array gives 0.
        return Arrays.hashCode(objects);
    }
}
