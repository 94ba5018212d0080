/*
 * Drops the mijnreizen, WEKKER and seintjes tables from databases older than version 47, but only
 * when at least one of the three still exists.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import nl.ns.android.database.doesTableExist

class RemoveMijnReizenWekkerAndSeintjesTables : Migration {

    /**
     * Database version where the wekker, seintjes and mijnreizen tables were removed.
     */
    private val introducedInDatabaseVersion = 47

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return oldVersion < introducedInDatabaseVersion &&
                (db.doesTableExist("mijnreizen") ||
                        db.doesTableExist("WEKKER") ||
                        db.doesTableExist("seintjes"))
    }

    /**
     * Each drop uses IF EXISTS because eligibility needs only one of the tables, so the other two
     * may already be absent.
     */
    override fun migrate(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS mijnreizen")
        db.execSQL("DROP TABLE IF EXISTS WEKKER")
        db.execSQL("DROP TABLE IF EXISTS seintjes")
    }
}
