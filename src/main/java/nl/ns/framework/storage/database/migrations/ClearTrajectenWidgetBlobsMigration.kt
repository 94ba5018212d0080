/*
 * For databases older than version 36, walks every key in the property table and deletes each row
 * whose key starts with the widget prefix.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * Deletes all stored widget travel requests from the property table.
 */
class ClearTrajectenWidgetBlobsMigration : Migration {

    private companion object {
        const val KEY_WIDGET_PREFIX = "MIJN_TRAJECT_REISVRAAG_"
    }

    private val targetVersion = 36

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return oldVersion < targetVersion
    }
    override fun migrate(db: SQLiteDatabase) {
        val cursor = db.query("property", arrayOf("key"), null, null, null, null, null)
        cursor.use {
            while (it.moveToNext()) {
                // The !! throws if any stored key is NULL.
                val key = it.getString(0)!!
                if (key.startsWith(KEY_WIDGET_PREFIX)) {
                    deleteProperty(db, key)
                }
            }
        }
    }

    /**
     * Locks on this migration instance for the duration of the delete.
     */
    @Synchronized
    fun deleteProperty(db: SQLiteDatabase, key: String) {
        // The key is bound as a parameter, so only rows with exactly this key are removed.
        db.delete("property", "key = ?", arrayOf(key))
    }
}
