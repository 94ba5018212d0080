/*
 * Converts booleans to the numbers 1L and 0L and back; intToBoolean reads only exactly 1 as true,
 * so 2 or -1 give false.
 */
package nl.ns.android.database.framework.database;

/**
 * Utility functions.
 */
public final class DbUtils {
    private DbUtils() {
    }

    public static long convertToLong(final boolean showRelatedItems) {
        return showRelatedItems ? 1L : 0L;
    }

    public static boolean intToBoolean(final int value) {
        return value == 1;
    }

}
