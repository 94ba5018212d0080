/*
 * Creates the TICKET_ORDER table, holding an order id, order details id and text value per row,
 * for databases older than version 34 that lack it.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import nl.ns.android.database.doesTableExist

class AddTicketOrderTableMigration : Migration {

    private val introducedInDatabaseVersion = 34

    override fun isEligible(
        db: SQLiteDatabase,
        oldVersion: Int,
    ): Boolean {
        // The existence check keeps CREATE TABLE from failing where the table is already present.
        return oldVersion < introducedInDatabaseVersion &&
            !db.doesTableExist("TICKET_ORDER")
    }

    override fun migrate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE TICKET_ORDER (\n            ID integer primary key autoincrement,\n            ORDER_ID varchar text not null,\n            ORDER_DETAILS_ID varchar text not null,\n            VALUE text not null);",
        )
    }
}
