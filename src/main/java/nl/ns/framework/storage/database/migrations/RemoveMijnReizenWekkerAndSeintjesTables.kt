/*
 * For databases older than version 47, drops three tables when at least one of them still exists.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * This migration removes the mijnreizen, WEKKER and seintjes tables.
 */
class RemoveMijnReizenWekkerAndSeintjesTables : Migration {
    private val targetVersion = 47

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        // If none of the three tables exists, the migration is skipped even for old versions.
        return oldVersion < targetVersion && (
            db.doesTableExist("mijnreizen") ||
                db.doesTableExist("WEKKER") ||
                db.doesTableExist("seintjes")
            )
    }

    override fun migrate(db: SQLiteDatabase) {
        // IF EXISTS lets each drop pass when only some of the tables are present.
        db.execSQL("DROP TABLE IF EXISTS mijnreizen")
        db.execSQL("DROP TABLE IF EXISTS WEKKER")
        db.execSQL("DROP TABLE IF EXISTS seintjes")
    }
}
