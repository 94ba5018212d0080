/*
 * Rebuilds the REIS_HISTORIE table with only the columns named in ALL_COLUMNS, dropping any other
 * column, for databases older than version 41. Rows are copied into a temporary backup table, the
 * original is dropped and recreated from SQL_CREATE_TRAVEL_HISTORY_TABLE_WITHOUT_YEAR_CARD, and
 * the rows are copied back. All of these statements run between an explicit BEGIN TRANSACTION and
 * COMMIT.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase
import timber.log.Timber

class RemoveYearCardColumnFromTravelHistoryMigration : Migration {
    /**
     * A stored oldVersion of 40 runs this migration, while 41 or higher skips it.
     */
    private val targetVersion = 41

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean = oldVersion < targetVersion

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")

        // Wrapping the copy, drop and refill in one transaction lets them commit together as a
        // single change.
        db.execSQL("BEGIN TRANSACTION")

        // The backup columns are declared without types, which SQLite accepts, and only the listed
        // columns are copied, so the year card column's data is discarded here.
        db.execSQL("CREATE TEMPORARY TABLE reis_historie_backup($ALL_COLUMNS)")
        db.execSQL("INSERT INTO reis_historie_backup SELECT $ALL_COLUMNS FROM REIS_HISTORIE")
        db.execSQL("DROP TABLE REIS_HISTORIE")
        // The recreated table declares the same 29 columns in the same order as ALL_COLUMNS,
        // because the refill below matches columns by position.
        db.execSQL(SQL_CREATE_TRAVEL_HISTORY_TABLE_WITHOUT_YEAR_CARD)
        // ID is copied explicitly, so existing AUTOINCREMENT keys keep their values.
        db.execSQL("INSERT INTO REIS_HISTORIE SELECT $ALL_COLUMNS FROM reis_historie_backup")
        db.execSQL("DROP TABLE reis_historie_backup")
        db.execSQL("COMMIT")
    }

    private companion object {
        /**
         * Previously available columns within the database.
         */
        const val ALL_COLUMNS = "ID,VAN_CODE,VAN_STRAAT,VAN_PLAATS,VAN_POSTCODE,NAAR_CODE,NAAR_STRAAT,NAAR_PLAATS,NAAR_POSTCODE,VIA,CREATED,REISADVIES_TYPE,HSL,REIS_METHODE_VAN,REIS_METHODE_NAAR,VAN_NAAM,NAAR_NAAM,VAN_TYPE,NAAR_TYPE,VAN_LAT,VAN_LNG,NAAR_LAT,NAAR_LNG,VAN_OMSCHRIJVING,NAAR_OMSCHRIJVING,VAN_HUIDIGE_LOCATIE,NAAR_HUIDIGE_LOCATIE,VAN_HUISNUMMER,NAAR_HUISNUMMER"
        /**
         * Previously used query for creating the travel history, without the year card column.
         */
        const val SQL_CREATE_TRAVEL_HISTORY_TABLE_WITHOUT_YEAR_CARD =
            "CREATE TABLE REIS_HISTORIE (" +
        "        ID INTEGER PRIMARY KEY AUTOINCREMENT," +
        "        VAN_CODE TEXT," +
        "        VAN_STRAAT TEXT," +
        "        VAN_PLAATS TEXT," +
        "        VAN_POSTCODE TEXT," +
        "        NAAR_CODE TEXT," +
        "        NAAR_STRAAT TEXT," +
        "        NAAR_PLAATS TEXT," +
        "        NAAR_POSTCODE TEXT," +
        "        VIA TEXT NOT NULL," +
        "        CREATED LONG NOT NULL," +
        "        REISADVIES_TYPE TEXT NOT NULL," +
        "        HSL INT NOT NULL," +
        "        REIS_METHODE_VAN TEXT NOT NULL," +
        "        REIS_METHODE_NAAR TEXT NOT NULL," +
        "        VAN_NAAM TEXT," +
        "        NAAR_NAAM TEXT," +
        "        VAN_TYPE TEXT," +
        "        NAAR_TYPE TEXT," +
        "        VAN_LAT REAL," +
        "        VAN_LNG REAL," +
        "        NAAR_LAT REAL," +
        "        NAAR_LNG REAL," +
        "        VAN_OMSCHRIJVING TEXT DEFAULT ''," +
        "        NAAR_OMSCHRIJVING TEXT DEFAULT ''," +
        "        VAN_HUIDIGE_LOCATIE INTEGER NOT NULL," +
        "        NAAR_HUIDIGE_LOCATIE INTEGER NOT NULL," +
        "        VAN_HUISNUMMER TEXT DEFAULT ''," +
        "        NAAR_HUISNUMMER TEXT DEFAULT '');"
    }
}
