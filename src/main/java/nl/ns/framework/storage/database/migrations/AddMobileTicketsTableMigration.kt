/*
 * Creates the MOBILE_TICKETS table, where each autoincrementing id holds a required DOCUMENT text.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

import org.intellij.lang.annotations.Language

/**
 * SQLite migration to add a mobile tickets table.
 */
class AddMobileTicketsTableMigration: Migration {

    private val minVersion = 39

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        // Runs only below version 39, and only when the table is absent, so an existing table is
        // never recreated.
        return oldVersion < minVersion && !doesTableExist(db, "MOBILE_TICKETS")
    }

    override fun migrate(db: SQLiteDatabase) {
        @Language("SQLite")
        val sql = """CREATE TABLE MOBILE_TICKETS(
            ID INTEGER PRIMARY KEY AUTOINCREMENT,
            DOCUMENT TEXT NOT NULL
        );"""
        db.execSQL(sql)
    }
}
