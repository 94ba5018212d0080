package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

class RemoveLegacyTravelHistoryTableMigration: Migration {

    // Eligible whenever the legacy table still exists, regardless of the old version.
    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        // It runs after the travel-history alteration in the migrator list. Both are judged
        // eligible before either runs, so the alteration can rebuild a table that this migration
        // then drops.
        return db.doesTableExist("REIS_HISTORIE")
    }

    override fun migrate(db: SQLiteDatabase) {
        db.dropTable("REIS_HISTORIE")
    }
}
