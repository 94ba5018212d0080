/*
 * Adds a nullable OMSCHRIJVING text column to the LOCATIES table.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

import timber.log.Timber

/**
 * Adds the OMSCHRIJVING (description) to the locations table
 * */
class AddLocationOmschrijvingExtraColumnMigration : Migration {

    private val minVersion = 39

    /**
     * Runs only below version 39, and only where LOCATIES exists without the column; the column
     * check stops a repeat run from failing on a duplicate column.
     */
    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return oldVersion < minVersion && doesTableExist(db, "LOCATIES") && !doesColumnExist(
            db,
            "LOCATIES",
            "OMSCHRIJVING"
        )
    }

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")
        db.execSQL("ALTER TABLE LOCATIES ADD COLUMN OMSCHRIJVING TEXT;")
    }
}
