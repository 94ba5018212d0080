/*
 * Brings an existing REIS_HISTORIE table up to a full set of location columns by adding each one
 * that is missing. Eligibility ignores the version and depends only on the table existing. The
 * migrate method checks every column separately, so running it on a table that already has all of
 * them issues no ALTER at all.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import nl.ns.android.database.doesColumnExist
import nl.ns.android.database.doesTableExist
import timber.log.Timber

class AddMissingReisHistorieColumnsMigration : Migration {

    override fun isEligible(
        db: SQLiteDatabase,
        oldVersion: Int,
    ): Boolean {
        // With no REIS_HISTORIE table there is nothing to alter, so false here keeps every ALTER
        // below from running against a missing table.
        return db.doesTableExist("REIS_HISTORIE")
    }

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")
        // Each check runs its own zero-row SELECT on the table and reads the column names from the
        // cursor. Example: a table holding VAN_NAAM but not NAAR_NAAM only gets the second ALTER.
        if (!db.doesColumnExist("REIS_HISTORIE", "VAN_NAAM")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_NAAM varchar text")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "NAAR_NAAM")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_NAAM varchar text")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "VAN_TYPE")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_TYPE varchar text")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "NAAR_TYPE")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_TYPE varchar text")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "VAN_LAT")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_LAT real")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "VAN_LNG")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_LNG real")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "NAAR_LAT")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_LAT real")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "NAAR_LNG")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_LNG real")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "VAN_OMSCHRIJVING")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_OMSCHRIJVING varchar text default ''")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "NAAR_OMSCHRIJVING")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_OMSCHRIJVING varchar text default ''")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "VAN_HUIDIGE_LOCATIE")) {
            // SQLite only accepts adding a NOT NULL column when a non-null default is given, so
            // DEFAULT 0 is required here and fills the existing rows.
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_HUIDIGE_LOCATIE int not null DEFAULT 0")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "NAAR_HUIDIGE_LOCATIE")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_HUIDIGE_LOCATIE int not null DEFAULT 0")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "VAN_HUISNUMMER")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN VAN_HUISNUMMER varchar text default ''")
        }
        if (!db.doesColumnExist("REIS_HISTORIE", "NAAR_HUISNUMMER")) {
            db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN NAAR_HUISNUMMER varchar text default ''")
        }
    }
}
