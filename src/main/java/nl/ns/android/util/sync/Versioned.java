package nl.ns.android.util.sync;

/**
 * Implemented by objects that carry a SyncVersion so VersionCompare can order them.
 */
public interface Versioned {
    SyncVersion getVersion();
}
