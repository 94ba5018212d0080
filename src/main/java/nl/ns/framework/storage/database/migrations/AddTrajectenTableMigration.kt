/*
 * Creates the TRAJECTEN table, holding autoincrementing ids with a required VALUE text, whenever
 * the table does not yet exist.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

import org.intellij.lang.annotations.Language

class AddTrajectenTableMigration: Migration {

    /**
     * Queries sqlite_master for a table of that name; use closes the cursor, and any returned row
     * means the table exists.
     */
    private fun tableExists(db: SQLiteDatabase, tableName: String): Boolean {
        db.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name='$tableName';",
                null
        ).use {
            return it.count > 0
        }
    }

    /**
     * Eligibility ignores oldVersion, so the table's absence alone decides.
     */
    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return !tableExists(db, "TRAJECTEN")
    }

    override fun migrate(db: SQLiteDatabase) {
        @Language("SQLite")
        val sql = """CREATE TABLE TRAJECTEN (
            ID INTEGER PRIMARY KEY AUTOINCREMENT,
            VALUE TEXT NOT NULL);"""
        db.execSQL(sql)
    }
}
