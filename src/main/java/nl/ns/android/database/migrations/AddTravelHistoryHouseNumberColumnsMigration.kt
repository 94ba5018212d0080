/*
 * Adds the VAN_HUISNUMMER and NAAR_HUISNUMMER columns to REIS_HISTORIE for databases older than
 * version 33. Each column is added only when a probe query shows it is missing, so running migrate
 * on a table that already has the columns changes nothing.
 */
package nl.ns.android.database.migrations

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class AddTravelHistoryHouseNumberColumnsMigration : Migration {

    private val introducedInDatabaseVersion: Int = 33

    /**
     * For example, oldVersion 32 qualifies, while 33 or later does not.
     */
    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean =
        oldVersion < introducedInDatabaseVersion

    override fun migrate(db: SQLiteDatabase) {
        println("Executing migration! ${AddTravelHistoryHouseNumberColumnsMigration::class.simpleName}")
        if (!db.doesColumnExist("REIS_HISTORIE", "VAN_HUISNUMMER")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_HUISNUMMER VARCHAR TEXT DEFAULT ''")
        }

        if (!db.doesColumnExist("REIS_HISTORIE", "NAAR_HUISNUMMER")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_HUISNUMMER VARCHAR TEXT DEFAULT ''")
        }
    }

    /**
     * LIMIT 0 returns no rows but still exposes the column names, and getColumnIndex gives -1 for
     * an absent name. The finally block closes the cursor even if the query throws.
     */
    private fun SQLiteDatabase.doesColumnExist(tableName: String, fieldName: String): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = rawQuery("SELECT * FROM $tableName LIMIT 0", null)
            return cursor.getColumnIndex(fieldName) != -1
        } finally {
            cursor?.close()
        }
    }
}
