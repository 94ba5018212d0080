/*
 * Creates the TRAJECTEN table, a text VALUE per row, whenever it is missing, whatever the old
 * version.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase

class AddTrajectenTableMigration : Migration {

    /**
     * Runs the same sqlite_master lookup as the shared helper. As a member extension, it takes
     * precedence inside this class.
     */
    private fun SQLiteDatabase.doesTableExist(tableName: String): Boolean {
        return rawQuery(
            "SELECT name FROM sqlite_master WHERE type='table' AND name=?;",
            arrayOf(tableName),
        ).use { it.count > 0 }
    }

    override fun isEligible(
        db: SQLiteDatabase,
        oldVersion: Int,
    ): Boolean {
        return !db.doesTableExist("TRAJECTEN")
    }

    override fun migrate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE TRAJECTEN (\n            ID integer primary key autoincrement,\n            VALUE text not null);",
        )
    }
}
