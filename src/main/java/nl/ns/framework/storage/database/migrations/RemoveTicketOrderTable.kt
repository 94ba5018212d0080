/*
 * For databases older than version 45, drops the TICKET_ORDER table when it exists.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

class RemoveTicketOrderTable: Migration {

    private val targetVersion = 45

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return oldVersion < targetVersion && db.doesTableExist("TICKET_ORDER")
    }

    override fun migrate(db: SQLiteDatabase) {
        // There is no IF EXISTS here; this step relies on isEligible having confirmed the table is
        // present.
        db.execSQL("DROP TABLE TICKET_ORDER")
    }
}
