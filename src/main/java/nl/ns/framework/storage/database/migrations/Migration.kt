/*
 * Contract for one schema step: isEligible decides from the old version and/or the current schema,
 * and migrate applies the change.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

interface Migration {
    fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean
    fun migrate(db: SQLiteDatabase)
}
