/*
 * Rewrites an old package prefix to a new one inside the reisvraag text of every mijnreizen row,
 * for databases older than version 35.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

class ReplaceCommonAndroidClassNameReferencesMigration : Migration {
    private val targetVersion = 35

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean = oldVersion < targetVersion

    override fun migrate(db: SQLiteDatabase) {
        // REPLACE swaps every occurrence within each value, and rows that lack the prefix stay
        // unchanged.
        db.execSQL("UPDATE mijnreizen SET reisvraag = REPLACE(reisvraag, '$OLD_PACKAGE', '$NEW_PACKAGE');")
    }

    private companion object {
        const val OLD_PACKAGE = "nl.ns.commonandroid.reisplanner."
        const val NEW_PACKAGE = "nl.ns.android.commonandroid.models."
    }
}
