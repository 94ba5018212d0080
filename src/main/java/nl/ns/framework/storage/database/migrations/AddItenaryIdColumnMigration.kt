/*
 * Adds an itenaryId TEXT column to the mijnreizen table, but only when upgrading from a database
 * version below 32.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

import timber.log.Timber

/**
 * SQLite migration to add itenaryId column to mijnreizen table
 */
class AddItenaryIdColumnMigration: Migration {

    private val minVersion = 32

    /**
     * Unlike the LOCATIES migrations, this check looks at neither table nor column existence.
     */
    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return oldVersion < minVersion
    }

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")
        db.execSQL("ALTER TABLE mijnreizen ADD COLUMN itenaryId TEXT;")
    }
}
