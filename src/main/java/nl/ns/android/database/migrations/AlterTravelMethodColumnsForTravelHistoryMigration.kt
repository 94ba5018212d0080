/*
 * Rebuilds REIS_HISTORIE for databases older than version 43 so that it gets modality columns.
 * Rows are copied into a temporary backup, the table is dropped and recreated from the new schema,
 * and the rows are copied back by column position. Finally, ENTIRE_JOURNEY_MODALITY is appended.
 * The whole sequence runs between explicit BEGIN TRANSACTION and COMMIT statements.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import timber.log.Timber

class AlterTravelMethodColumnsForTravelHistoryMigration : Migration {

    private val introducedInDatabaseVersion = 43

    override fun isEligible(
        db: SQLiteDatabase,
        oldVersion: Int,
    ): Boolean {
        return oldVersion < introducedInDatabaseVersion
    }

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")
        db.execSQL("BEGIN TRANSACTION")

        // Declares column names only, without types, and as a temporary table it lives outside the
        // main database.
        db.execSQL(
            "CREATE TEMPORARY TABLE reis_historie_backup(" + ALL_COLUMNS + ")",
        )
        db.execSQL(
            "INSERT INTO reis_historie_backup SELECT " + ALL_COLUMNS + " FROM " + "REIS_HISTORIE",
        )
        db.execSQL("DROP TABLE " + "REIS_HISTORIE")
        db.execSQL(
            SQL_CREATE_TRAVEL_HISTORY_TABLE_WITH_MODALITIES,
        )
        // No target column list is given, so values land by position: the 14th and 15th values,
        // REIS_METHODE_VAN and REIS_METHODE_NAAR, fill FIRST_MILE_MODALITY and LAST_MILE_MODALITY.
        // Both lists hold 29 names, and changing either count makes the insert fail.
        db.execSQL(
            "INSERT INTO " + "REIS_HISTORIE" + " SELECT " + ALL_COLUMNS + " FROM reis_historie_backup",
        )
        db.execSQL("DROP TABLE reis_historie_backup")
        // Added after the copy-back because the insert supplies exactly 29 values. The non-null
        // default gives every copied row an empty string.
        db.execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN ENTIRE_JOURNEY_MODALITY varchar text not null default ''")
        db.execSQL("COMMIT")
    }

    private companion object {
        /**
         * Used to shape the backup and to read from both the old and backup tables, so each name
         * must exist in the old REIS_HISTORIE.
         */
        @Deprecated("")
        const val ALL_COLUMNS =
            "ID,VAN_CODE,VAN_STRAAT,VAN_PLAATS,VAN_POSTCODE,NAAR_CODE,NAAR_STRAAT,NAAR_PLAATS,NAAR_POSTCODE,VIA,CREATED,REISADVIES_TYPE,HSL,REIS_METHODE_VAN,REIS_METHODE_NAAR,VAN_NAAM,NAAR_NAAM,VAN_TYPE,NAAR_TYPE,VAN_LAT,VAN_LNG,NAAR_LAT,NAAR_LNG,VAN_OMSCHRIJVING,NAAR_OMSCHRIJVING,VAN_HUIDIGE_LOCATIE,NAAR_HUIDIGE_LOCATIE,VAN_HUISNUMMER,NAAR_HUISNUMMER"

        /**
         * The new REIS_HISTORIE schema. Its column order must match ALL_COLUMNS position for
         * position for the copy-back to place values correctly.
         */
        @Deprecated("")
        const val SQL_CREATE_TRAVEL_HISTORY_TABLE_WITH_MODALITIES =
            "CREATE TABLE " + "REIS_HISTORIE" + " (" +
                "        " + "ID" + " integer primary key autoincrement," +
                "        " + "VAN_CODE" + " varchar text," +
                "        " + "VAN_STRAAT" + " varchar text," +
                "        " + "VAN_PLAATS" + " varchar text," +
                "        " + "VAN_POSTCODE" + " varchar text," +
                "        " + "NAAR_CODE" + " varchar text," +
                "        " + "NAAR_STRAAT" + " varchar text," +
                "        " + "NAAR_PLAATS" + " varchar text," +
                "        " + "NAAR_POSTCODE" + " varchar text," +
                "        " + "VIA" + " varchar text not null," +
                "        " + "CREATED" + " long not null," +
                "        " + "REISADVIES_TYPE" + " varchar text not null," +
                "        " + "HSL" + " int not null," +
                "        " + "FIRST_MILE_MODALITY" + " varchar text not null," +
                "        " + "LAST_MILE_MODALITY" + " varchar text not null," +
                "        " + "VAN_NAAM" + " varchar text," +
                "        " + "NAAR_NAAM" + " varchar text," +
                "        " + "VAN_TYPE" + " varchar text," +
                "        " + "NAAR_TYPE" + " varchar text," +
                "        " + "VAN_LAT" + " real," +
                "        " + "VAN_LNG" + " real," +
                "        " + "NAAR_LAT" + " real," +
                "        " + "NAAR_LNG" + " real," +
                "        " + "VAN_OMSCHRIJVING" + " varchar text default  ''," +
                "        " + "NAAR_OMSCHRIJVING" + " varchar text default ''," +
                "        " + "VAN_HUIDIGE_LOCATIE" + " int not null," +
                "        " + "NAAR_HUIDIGE_LOCATIE" + " int not null," +
                "        " + "VAN_HUISNUMMER" + " varchar text default ''," +
                "        " + "NAAR_HUISNUMMER" + " varchar text default '');"
    }
}
