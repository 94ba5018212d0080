/*
 * Creates the LOCATIES table for stored locations. Flag columns default to 0, and text columns
 * default to the empty string. The table already includes OMSCHRIJVING and EXTRA, so the
 * migrations that add those columns find them present and skip.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

import org.intellij.lang.annotations.Language

/**
 * Adds the locations table.
 */
class AddLocationsTableMigration : Migration {

    private val minVersion = 34

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        // The table check keeps CREATE TABLE from failing on a database that already has LOCATIES.
        return oldVersion < minVersion && !doesTableExist(db, "LOCATIES")
    }

    override fun migrate(db: SQLiteDatabase) {
        @Language("SQLite")
        val sql = """CREATE TABLE LOCATIES (
        ID INTEGER PRIMARY KEY AUTOINCREMENT,
        STATION_CODE TEXT DEFAULT '',
        STRAAT TEXT DEFAULT '',
        HUISNUMMER TEXT DEFAULT '',
        PLAATS TEXT DEFAULT '',
        POSTCODE TEXT DEFAULT '',
        LAT REAL DEFAULT 0,
        LNG REAL DEFAULT 0,
        NAME TEXT DEFAULT '',
        IMAGE_URL TEXT DEFAULT '',
        MIJN_LOCATIE INTEGER DEFAULT 0,
        RECENTE_LOCATIE INTEGER DEFAULT 0,
        MIJN_LOCATIE_NAAM TEXT DEFAULT '',
        TYPE TEXT,
        CREATED INTEGER NOT NULL,
        MIJN_LOCATIE_IMAGE BLOB,
        OMSCHRIJVING TEXT DEFAULT '',
        EXTRA TEXT);"""
        // CREATED is NOT NULL and has no default, so every insert must supply a value for it.
        db.execSQL(sql)
    }
}
