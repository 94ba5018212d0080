/*
 * Deletes every row of the property table whose key starts with the widget prefix, for databases
 * older than version 36. One cursor reads all keys, and each matching key is deleted while that
 * cursor is still open.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * Clears the stored trajecten widget blobs from the property table.
 */
class ClearTrajectenWidgetBlobsMigration : Migration {
    /**
     * Database version that introduced this migration
     */
    private val introducedInDatabaseVersion = 36

    override fun migrate(db: SQLiteDatabase) {
        db.query("property", arrayOf("key"), null, null, null, null, null).use { cursor ->
            while (cursor.moveToNext()) {
                // Index 0 is the only column the query selects, which is key. The prefix match is
                // case-sensitive.
                val key = cursor.getString(0)

                if (key.startsWith(Companion.KEY_WIDGET_PREFIX)) {
                    deleteProperty(db, key)
                }
            }
        }
    }

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean = oldVersion < introducedInDatabaseVersion

    @Synchronized
    fun deleteProperty(db: SQLiteDatabase, key: String) {
        db.delete("property", "key = ?", arrayOf(key))
    }

    private companion object {
        const val KEY_WIDGET_PREFIX = "MIJN_TRAJECT_REISVRAAG_"
    }
}
