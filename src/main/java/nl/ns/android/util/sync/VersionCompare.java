/*
 * Tells whether one versioned object has a strictly higher sync version than another; equal
 * versions, like 3 and 3, give false.
 */
package nl.ns.android.util.sync;

public class VersionCompare {
    public static boolean isNewer(Versioned newer, Versioned older) {
        long currentVersion = newer.getVersion().getVersion();
        long knownVersion = older.getVersion().getVersion();
        return currentVersion > knownVersion;
    }
}
