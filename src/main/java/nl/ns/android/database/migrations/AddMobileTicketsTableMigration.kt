/*
 * Creates the MOBILE_TICKETS table, one text DOCUMENT per row, for databases older than version 39
 * that lack it.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import nl.ns.android.database.doesTableExist

class AddMobileTicketsTableMigration : Migration {

    private val introducedInDatabaseVersion = 39

    override fun isEligible(
        db: SQLiteDatabase,
        oldVersion: Int,
    ): Boolean {
        // Both conditions must hold, so a version-38 database that already has the table is
        // skipped.
        return oldVersion < introducedInDatabaseVersion &&
            !db.doesTableExist("MOBILE_TICKETS")
    }

    override fun migrate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE MOBILE_TICKETS(\n            ID integer primary key autoincrement,\n            DOCUMENT text not null\n        );",
        )
    }
}
