/*
 * Maps booleans to 1L/0L and back; only exactly 1 reads as true, so 2 gives false.
 */
package nl.ns.commonandroid.database;

public final class DbUtils {

    private DbUtils() {
    }

    public static long convertToLong(boolean b) {
        return b ? 1L : 0L;
    }


    public static boolean intToBoolean(int i) {
        return i == 1;
    }
}
