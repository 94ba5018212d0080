/*
 * Adds a text column itenaryId to table mijnreizen, gated only by the stored schema version.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import timber.log.Timber

class AddItenaryIdColumnMigration : Migration {

    private val introducedInDatabaseVersion = 32

    override fun isEligible(
        db: SQLiteDatabase,
        oldVersion: Int,
    ): Boolean {
        // Example: oldVersion 31 is eligible, while 32 and above are not.
        return oldVersion < introducedInDatabaseVersion
    }

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")
        db.execSQL("ALTER TABLE mijnreizen ADD COLUMN itenaryId text;")
    }
}
