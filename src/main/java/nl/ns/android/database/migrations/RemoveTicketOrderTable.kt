/*
 * Drops the TICKET_ORDER table from databases older than version 45 that still contain it.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import nl.ns.android.database.doesTableExist

class RemoveTicketOrderTable : Migration {
    /**
     * Database version where the TICKET_ORDER table was removed.
     */
    private val introducedInDatabaseVersion = 45

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return oldVersion < introducedInDatabaseVersion && db.doesTableExist("TICKET_ORDER")
    }

    override fun migrate(db: SQLiteDatabase) {
        // This plain DROP has no IF EXISTS and relies on isEligible having found the table.
        db.execSQL("DROP TABLE TICKET_ORDER")
    }
}
