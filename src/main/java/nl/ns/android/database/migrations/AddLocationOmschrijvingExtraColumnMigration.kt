/*
 * Adds the OMSCHRIJVING column to LOCATIES for databases older than version 39 whose table exists
 * without that column.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import nl.ns.android.database.doesColumnExist
import nl.ns.android.database.doesTableExist
import timber.log.Timber

class AddLocationOmschrijvingExtraColumnMigration : Migration {

    private val introducedInDatabaseVersion = 39

    override fun isEligible(
        db: SQLiteDatabase,
        oldVersion: Int,
    ): Boolean {
        // A LOCATIES table created by AddLocationsTableMigration already has OMSCHRIJVING, so this
        // returns false for it.
        return oldVersion < introducedInDatabaseVersion &&
            db.doesTableExist("LOCATIES") &&
            !db.doesColumnExist("LOCATIES", "OMSCHRIJVING")
    }

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")
        db.execSQL("ALTER TABLE LOCATIES ADD COLUMN OMSCHRIJVING varchar text;")
    }
}
