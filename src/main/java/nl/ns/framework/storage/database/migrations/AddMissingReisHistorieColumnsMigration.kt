/*
 * Adds fourteen columns to REIS_HISTORIE, seven with a VAN_ prefix and seven with a NAAR_ prefix,
 * each only when it is missing. Eligibility ignores oldVersion and depends only on the table
 * existing. The per-column checks make a repeated run add nothing, and they complete a table that
 * has only some of the columns.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

import timber.log.Timber

/**
 * SQLite migration to add REIS_HISTORIE columns for saving more data
 */
class AddMissingReisHistorieColumnsMigration : Migration {

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return doesTableExist(db, "REIS_HISTORIE")
    }

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")
        // Each column is checked on its own, so any missing subset is filled in; adding a column
        // that already exists would make ALTER TABLE fail.
        if(!doesColumnExist(db, "REIS_HISTORIE", "VAN_NAAM")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_NAAM TEXT")
        }
        if(!doesColumnExist(db, "REIS_HISTORIE", "NAAR_NAAM")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_NAAM TEXT")
        }
        if(!doesColumnExist(db, "REIS_HISTORIE", "VAN_TYPE")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_TYPE TEXT")
        }
        if(!doesColumnExist(db, "REIS_HISTORIE", "NAAR_TYPE")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_TYPE TEXT")
        }
        // Coordinate columns are REAL with no default, so rows that existed before this step read
        // NULL there.
        if(!doesColumnExist(db, "REIS_HISTORIE", "VAN_LAT")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_LAT REAL")
        }
        if(!doesColumnExist(db, "REIS_HISTORIE", "VAN_LNG")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_LNG REAL")
        }
        if(!doesColumnExist(db, "REIS_HISTORIE", "NAAR_LAT")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_LAT REAL")
        }
        if(!doesColumnExist(db, "REIS_HISTORIE", "NAAR_LNG")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_LNG REAL")
        }
        // Description and house-number columns default to the empty string, so older rows read ''
        // instead of NULL.
        if(!doesColumnExist(db, "REIS_HISTORIE", "VAN_OMSCHRIJVING")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_OMSCHRIJVING TEXT DEFAULT ''")
        }
        if(!doesColumnExist(db, "REIS_HISTORIE", "NAAR_OMSCHRIJVING")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_OMSCHRIJVING TEXT DEFAULT ''")
        }
        // SQLite allows ADD COLUMN with NOT NULL only when a non-null default is given; DEFAULT 0
        // fills every existing row with 0.
        if(!doesColumnExist(db, "REIS_HISTORIE", "VAN_HUIDIGE_LOCATIE")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_HUIDIGE_LOCATIE INTEGER NOT NULL DEFAULT 0")
        }
        if(!doesColumnExist(db, "REIS_HISTORIE", "NAAR_HUIDIGE_LOCATIE")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_HUIDIGE_LOCATIE INTEGER NOT NULL DEFAULT 0")
        }
        if(!doesColumnExist(db, "REIS_HISTORIE", "VAN_HUISNUMMER")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_HUISNUMMER TEXT DEFAULT ''")
        }
        if(!doesColumnExist(db, "REIS_HISTORIE", "NAAR_HUISNUMMER")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_HUISNUMMER TEXT DEFAULT ''")
        }
    }
}
