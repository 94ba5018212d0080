/*
 * Moves location rows from LOCATIES into a new LOCATIONS table that omits LOCATIES's image column,
 * then adds an empty MY_LOCATION_TYPE column. Eligibility ignores the version number and depends
 * only on LOCATIES existing. Because migrate drops LOCATIES, later checks return false.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

class ReplaceLocationImageBlobColumnMigration : Migration {
    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return doesTableExist(db, "LOCATIES")
    }

    override fun migrate(db: SQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION")

        db.execSQL(SQL_CREATE_LOCATIONS_TABLE_WITH_MY_LOCATION)
        // The INSERT names no target columns, so it fills LOCATIONS by position. The 17 listed
        // source columns must stay in the same order as the CREATE statement.
        db.execSQL("INSERT INTO LOCATIONS SELECT $COLUMNS_WITHOUT_MIJN_LOCATIE_IMAGE FROM LOCATIES")
        db.execSQL("DROP TABLE LOCATIES")
        // The column is added after the copy, so every moved row gets the '' default.
        db.execSQL("ALTER TABLE LOCATIONS ADD COLUMN MY_LOCATION_TYPE TEXT DEFAULT '';")

        db.execSQL("COMMIT")
    }

    private companion object {
        /**
         * Query for creating the locations table, without the image blob column.
         */
        const val SQL_CREATE_LOCATIONS_TABLE_WITH_MY_LOCATION =
            """CREATE TABLE LOCATIONS (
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
        OMSCHRIJVING TEXT DEFAULT '',
        EXTRA TEXT);"""

        const val COLUMNS_WITHOUT_MIJN_LOCATIE_IMAGE =
            "ID,STATION_CODE,STRAAT,HUISNUMMER,PLAATS,POSTCODE,LAT,LNG,NAME,IMAGE_URL,MIJN_LOCATIE,RECENTE_LOCATIE,MIJN_LOCATIE_NAAM,TYPE,CREATED,OMSCHRIJVING,EXTRA"
    }
}
