/*
 * Removes the year card column from REIS_HISTORIE on databases older than version 41 by rebuilding
 * the table. Rows are copied into a temporary backup, the table is dropped and recreated from
 * SQL_CREATE_TRAVEL_HISTORY_TABLE_WITHOUT_YEAR_CARD, and the rows are copied back. ALL_COLUMNS
 * names the kept columns for both copy steps, so it decides what survives the rebuild.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import timber.log.Timber

class RemoveYearCardColumnFromTravelHistoryMigration : Migration {

    /**
     * Database version where the year card column was removed from the travel history
     */
    private val introducedInDatabaseVersion = 41

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")

        // Every statement from here up to the COMMIT below runs inside one SQLite transaction,
        // opened and closed with raw SQL. The backup table is created from bare column names with
        // no types, so it only holds the values briefly between the two copies.
        db.execSQL("BEGIN TRANSACTION")

        /* Create temporary table to copy content towards */
        db.execSQL("CREATE TEMPORARY TABLE reis_historie_backup($ALL_COLUMNS)")

        /* Copy the entire content of reis_historie to reis_historie_backup */
        db.execSQL("INSERT INTO reis_historie_backup SELECT $ALL_COLUMNS FROM REIS_HISTORIE")

        /* Drop the existing table */
        db.execSQL("DROP TABLE REIS_HISTORIE")

        /* Recreate REIS_HISTORIE without year_card column */
        db.execSQL(SQL_CREATE_TRAVEL_HISTORY_TABLE_WITHOUT_YEAR_CARD)

        /* Copy data to modified table */
        db.execSQL("INSERT INTO REIS_HISTORIE SELECT $ALL_COLUMNS FROM reis_historie_backup")

        /* Drop the backup */
        db.execSQL("DROP TABLE reis_historie_backup")

        // Ends the transaction. The backup has already been dropped, so only the rebuilt
        // REIS_HISTORIE remains.
        db.execSQL("COMMIT")
    }

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean =
        oldVersion < introducedInDatabaseVersion

    private companion object {
        /**
         * Declares the same 29 columns as ALL_COLUMNS, in the same order. That order matters
         * because the copy back into REIS_HISTORIE lists no target columns and fills them by
         * position. ID is copied too, so existing row ids are kept. Backup rows holding null in a
         * not-null column such as VIA or CREATED would be rejected.
         */
        const val SQL_CREATE_TRAVEL_HISTORY_TABLE_WITHOUT_YEAR_CARD = "CREATE TABLE REIS_HISTORIE (" +
            "        ID integer primary key autoincrement," +
            "        VAN_CODE varchar text," +
            "        VAN_STRAAT varchar text," +
            "        VAN_PLAATS varchar text," +
            "        VAN_POSTCODE varchar text," +
            "        NAAR_CODE varchar text," +
            "        NAAR_STRAAT varchar text," +
            "        NAAR_PLAATS varchar text," +
            "        NAAR_POSTCODE varchar text," +
            "        VIA varchar text not null," +
            "        CREATED long not null," +
            "        REISADVIES_TYPE varchar text not null," +
            "        HSL int not null," +
            "        REIS_METHODE_VAN varchar text not null," +
            "        REIS_METHODE_NAAR varchar text not null," +
            "        VAN_NAAM varchar text," +
            "        NAAR_NAAM varchar text," +
            "        VAN_TYPE varchar text," +
            "        NAAR_TYPE varchar text," +
            "        VAN_LAT real," +
            "        VAN_LNG real," +
            "        NAAR_LAT real," +
            "        NAAR_LNG real," +
            "        VAN_OMSCHRIJVING varchar text default  ''," +
            "        NAAR_OMSCHRIJVING varchar text default ''," +
            "        VAN_HUIDIGE_LOCATIE int not null," +
            "        NAAR_HUIDIGE_LOCATIE int not null," +
            "        VAN_HUISNUMMER varchar text default ''," +
            "        NAAR_HUISNUMMER varchar text default '');"

        /**
         * Any name listed here must exist in the old REIS_HISTORIE for the first copy to work. The
         * position of each name must match the new table definition for the second copy.
         */
        const val ALL_COLUMNS =
            "ID,VAN_CODE,VAN_STRAAT,VAN_PLAATS,VAN_POSTCODE,NAAR_CODE,NAAR_STRAAT,NAAR_PLAATS,NAAR_POSTCODE,VIA,CREATED," +
                "REISADVIES_TYPE,HSL,REIS_METHODE_VAN,REIS_METHODE_NAAR,VAN_NAAM,NAAR_NAAM,VAN_TYPE,NAAR_TYPE,VAN_LAT,VAN_LNG," +
                "NAAR_LAT,NAAR_LNG,VAN_OMSCHRIJVING,NAAR_OMSCHRIJVING,VAN_HUIDIGE_LOCATIE,NAAR_HUIDIGE_LOCATIE,VAN_HUISNUMMER," +
                "NAAR_HUISNUMMER"
    }
}
