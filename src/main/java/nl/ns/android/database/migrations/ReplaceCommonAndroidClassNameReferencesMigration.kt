/*
 * Rewrites the stored package prefix inside mijnreizen.reisvraag text from OLD_PACKAGE to
 * NEW_PACKAGE, for databases older than version 35.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase

class ReplaceCommonAndroidClassNameReferencesMigration : Migration {

    /**
     * Database version where the class names were referenced by common android module.
     */
    private val introducedInDatabaseVersion = 35

    override fun migrate(db: SQLiteDatabase) {
        // There is no WHERE clause, so every row is visited. REPLACE swaps each occurrence of the
        // old prefix within the text and leaves rows without it unchanged.
        db.execSQL("UPDATE mijnreizen SET reisvraag = REPLACE(reisvraag, '$OLD_PACKAGE', '$NEW_PACKAGE');")
    }

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean = oldVersion < introducedInDatabaseVersion

    private companion object {
        const val OLD_PACKAGE = "nl.ns.commonandroid.reisplanner."
        const val NEW_PACKAGE = "nl.ns.android.commonandroid.models."
    }
}
