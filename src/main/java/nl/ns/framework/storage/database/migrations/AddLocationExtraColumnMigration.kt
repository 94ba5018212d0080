package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

import timber.log.Timber

/**
 * Adds the Extra field (which is used for extra metadata such as {"ovfiets": "true"}) to the locations table.
 * */
class AddLocationExtraColumnMigration : Migration {

    /**
     * Eligibility ignores the version and checks the schema, so it is safe to re-run and skips
     * fresh tables that already have EXTRA.
     */
    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return doesTableExist(db, "LOCATIES") && !doesColumnExist(db, "LOCATIES", "EXTRA")
    }

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")
        db.execSQL("ALTER TABLE LOCATIES ADD COLUMN EXTRA TEXT;")
    }
}
