/*
 * Creates the TICKET_ORDER table, pairing ORDER_ID and ORDER_DETAILS_ID with a VALUE text under an
 * autoincrementing id.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

import org.intellij.lang.annotations.Language

/**
 * Adds the TICKET_ORDER table.
 */
class AddTicketOrderTableMigration : Migration {

    private val minVersion = 34

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return oldVersion < minVersion && !doesTableExist(db, "TICKET_ORDER")
    }

    override fun migrate(db: SQLiteDatabase) {
        @Language("SQLite")
        val sql = """CREATE TABLE TICKET_ORDER (
            ID INTEGER PRIMARY KEY AUTOINCREMENT,
            ORDER_ID TEXT NOT NULL,
            ORDER_DETAILS_ID TEXT NOT NULL,
            VALUE TEXT NOT NULL);"""
        // All three text columns are NOT NULL without defaults, so each insert must supply
        // ORDER_ID, ORDER_DETAILS_ID and VALUE.
        db.execSQL(sql)
    }
}
