/*
 * Drops the REIS_HISTORIE table whenever it exists, using the shared doesTableExist and dropTable
 * helpers.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import nl.ns.android.database.dropTable
import nl.ns.android.database.doesTableExist

private const val DEPRECATED_TRAVEL_HISTORY_DB_NAME = "REIS_HISTORIE"

class RemoveLegacyTravelHistoryTableMigration : Migration {
    /**
     * oldVersion is ignored, so any upgrade that still finds the table removes it.
     */
    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return db.doesTableExist(DEPRECATED_TRAVEL_HISTORY_DB_NAME)
    }

    override fun migrate(db: SQLiteDatabase) {
        db.dropTable(DEPRECATED_TRAVEL_HISTORY_DB_NAME)
    }
}
