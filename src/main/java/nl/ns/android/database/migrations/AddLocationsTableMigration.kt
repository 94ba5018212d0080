/*
 * Creates the LOCATIES table for databases older than version 34 that lack it, in a single CREATE
 * TABLE statement.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import nl.ns.android.database.doesTableExist

class AddLocationsTableMigration : Migration {

    private val introducedInDatabaseVersion = 34

    override fun isEligible(
        db: SQLiteDatabase,
        oldVersion: Int,
    ): Boolean {
        // Example: oldVersion 33 with no LOCATIES table is eligible, but version 33 with the table
        // already present is not, so CREATE never hits an existing table.
        return oldVersion < introducedInDatabaseVersion &&
            !db.doesTableExist("LOCATIES")
    }

    override fun migrate(db: SQLiteDatabase) {
        // The schema already includes OMSCHRIJVING and EXTRA, so the two column-adding LOCATIES
        // migrations find nothing to add to a table made here.
        db.execSQL(
            "CREATE TABLE LOCATIES (\n        ID integer primary key autoincrement,\n        STATION_CODE varchar text default \\'\\',\n        STRAAT varchar text default \\'\\',\n        HUISNUMMER varchar text default \\'\\',\n        PLAATS varchar text default \\'\\',\n        POSTCODE varchar text default \\'\\',\n        LAT double default 0,\n        LNG double default 0,\n        NAME varchar text default \\'\\',\n        IMAGE_URL varchar text default \\'\\',\n        MIJN_LOCATIE integer default 0,\n        RECENTE_LOCATIE integer default 0,\n        MIJN_LOCATIE_NAAM varchar text fault \\'\\',\n        TYPE varchar text,\n        CREATED long not null,\n        MIJN_LOCATIE_IMAGE blob,\n        OMSCHRIJVING varchar text default \\'\\',\n        EXTRA varchar text);",
        )
    }
}
