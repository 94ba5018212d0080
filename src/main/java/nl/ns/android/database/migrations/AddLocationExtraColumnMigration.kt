/*
 * Adds the EXTRA column to LOCATIES when that table exists and lacks it, whatever the old version.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import nl.ns.android.database.doesColumnExist
import nl.ns.android.database.doesTableExist
import timber.log.Timber

class AddLocationExtraColumnMigration : Migration {

    override fun isEligible(
        db: SQLiteDatabase,
        oldVersion: Int,
    ): Boolean {
        // The && order keeps the column query from running against a missing table.
        return db.doesTableExist("LOCATIES") &&
            !db.doesColumnExist("LOCATIES", "EXTRA")
    }

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")
        db.execSQL("ALTER TABLE LOCATIES ADD COLUMN EXTRA varchar text;")
    }
}
