package nl.ns.android.database.framework.database;

import android.database.sqlite.SQLiteDatabase;

import javax.annotation.Nonnull;

/**
 * Source of the connection used by QueryTemplate; implementations must never return null.
 */
public interface SQLiteAdapter {

    /**
     * Grab the database connection.
     *
     * @return A reference to the database.
     */
    @Nonnull
    SQLiteDatabase getDatabase();
}
