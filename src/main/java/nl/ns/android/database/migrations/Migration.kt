package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * Implementations are responsible for updating the database to the current version.
 */
interface Migration {

    /**
     * Validates if the migration is required. It MUST return true if the migration needs to be
     * executed.
     *
     * @param db database that needs to be migrated
     * @param oldVersion oldVersion of the database.
     */
    fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean

    /**
     * Executes the migration. This method MUST NOT be called prior to [isEligible]
     * MUST NOT be called if [isEligible] returns false
     */
    fun migrate(db: SQLiteDatabase)
}
