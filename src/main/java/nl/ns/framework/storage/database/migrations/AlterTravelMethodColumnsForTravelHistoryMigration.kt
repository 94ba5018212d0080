/*
 * Rebuilds the REIS_HISTORIE table for databases older than version 43, renaming the two
 * travel-method columns to first-mile and last-mile modality columns and then adding an
 * entire-journey modality column. The rows are copied into a temporary backup table and the
 * original table is dropped. The table is then recreated from the new schema and the rows are
 * copied back. Because the copy back uses the column list by position, each value lands in the new
 * table's column at the same position.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase
import timber.log.Timber

class AlterTravelMethodColumnsForTravelHistoryMigration : Migration {

    private companion object {
        /**
         * The column order here must match ALL_COLUMNS one for one, since rows are copied back by
         * position rather than by name.
         */
        const val SQL_CREATE_TRAVEL_HISTORY_TABLE_WITH_MODALITIES =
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
            "        CREATED INTEGER NOT NULL," +
            "        REISADVIES_TYPE TEXT NOT NULL," +
            "        HSL INTEGER NOT NULL," +
            "        FIRST_MILE_MODALITY TEXT NOT NULL," +
            "        LAST_MILE_MODALITY TEXT NOT NULL," +
            "        VAN_NAAM TEXT," +
            "        NAAR_NAAM TEXT," +
            "        VAN_TYPE TEXT," +
            "        NAAR_TYPE TEXT," +
            "        VAN_LAT REAL," +
            "        VAN_LNG REAL," +
            "        NAAR_LAT REAL," +
            "        NAAR_LNG REAL," +
            "        VAN_OMSCHRIJVING TEXT DEFAULT  ''," +
            "        NAAR_OMSCHRIJVING TEXT DEFAULT ''," +
            "        VAN_HUIDIGE_LOCATIE INTEGER NOT NULL," +
            "        NAAR_HUIDIGE_LOCATIE INTEGER NOT NULL," +
            "        VAN_HUISNUMMER TEXT DEFAULT ''," +
            "        NAAR_HUISNUMMER TEXT DEFAULT '');"

        /**
         * REIS_METHODE_VAN and REIS_METHODE_NAAR sit at the positions of FIRST_MILE_MODALITY and
         * LAST_MILE_MODALITY in the new table, which is how their values move to the renamed
         * columns.
         */
        const val ALL_COLUMNS = "ID,VAN_CODE,VAN_STRAAT,VAN_PLAATS,VAN_POSTCODE,NAAR_CODE,NAAR_STRAAT,NAAR_PLAATS,NAAR_POSTCODE,VIA,CREATED,REISADVIES_TYPE,HSL,REIS_METHODE_VAN,REIS_METHODE_NAAR,VAN_NAAM,NAAR_NAAM,VAN_TYPE,NAAR_TYPE,VAN_LAT,VAN_LNG,NAAR_LAT,NAAR_LNG,VAN_OMSCHRIJVING,NAAR_OMSCHRIJVING,VAN_HUIDIGE_LOCATIE,NAAR_HUIDIGE_LOCATIE,VAN_HUISNUMMER,NAAR_HUISNUMMER"
    }

    /**
     * Runs only for databases whose old version is 42 or lower.
     */
    private val targetVersion = 43

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean {
        return oldVersion < targetVersion
    }

    override fun migrate(db: SQLiteDatabase) {
        Timber.i("Executing migration!")

        db.apply {
            // The statements run inside an explicit transaction; if any statement throws, COMMIT
            // is never reached.
            execSQL("BEGIN TRANSACTION");
            // TODO check if this can be replaced by 'ALTER TABLE' statement?
            execSQL("CREATE TEMPORARY TABLE reis_historie_backup($ALL_COLUMNS)")
            // The backup table is created with untyped columns, so it takes whatever values the
            // old table holds.
            execSQL("INSERT INTO reis_historie_backup SELECT $ALL_COLUMNS FROM REIS_HISTORIE")
            execSQL("DROP TABLE REIS_HISTORIE")
            execSQL(SQL_CREATE_TRAVEL_HISTORY_TABLE_WITH_MODALITIES)
            // This positional copy fails if an old row has NULL where the new table declares NOT
            // NULL.
            execSQL("INSERT INTO REIS_HISTORIE SELECT $ALL_COLUMNS FROM reis_historie_backup")
            execSQL("DROP TABLE reis_historie_backup")
            // The empty-string default lets existing rows satisfy NOT NULL on the new column.
            execSQL("ALTER TABLE REIS_HISTORIE ADD COLUMN ENTIRE_JOURNEY_MODALITY TEXT NOT NULL DEFAULT ''")
            execSQL("COMMIT")
        }
    }
}
