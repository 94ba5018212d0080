/*
 * Moves rows from the old LOCATIES table into a new LOCATIONS table that has no image blob column,
 * then drops LOCATIES and adds MY_LOCATION_TYPE. isEligible only passes while LOCATIES still
 * exists, so once migrate has dropped it the migration is no longer eligible. migrate runs the
 * create, copy, drop and alter inside one explicit transaction, so they are committed together.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase
import nl.ns.android.database.doesTableExist

/**
 *  The old LOCATIES table had a BLOB column called MIJN_LOCATIE_IMAGE. This migration recreates the
 *  table as LOCATIONS without this column, copies the remaining data over and adds the
 *  MY_LOCATION_TYPE column.
 */
class ReplaceLocationImageBlobColumnMigration : Migration {

    /**
     * oldVersion is not used: eligibility depends only on whether the LOCATIES table is present.
     */
    override fun isEligible(db: SQLiteDatabase, oldVersion: Int) = db.doesTableExist("LOCATIES")

    override fun migrate(db: SQLiteDatabase) {
        db.apply {
            execSQL("BEGIN TRANSACTION")

            // Creates LOCATIONS with 17 columns, in the same order as
            // COLUMNS_WITHOUT_MIJN_LOCATIE_IMAGE.
            execSQL(locationsCreateStatementWithMyLocationType)

            // The INSERT has no column list, so values are matched by position: the 17 selected
            // columns must line up with the new table's order. ID values are copied as they are.
            execSQL("""INSERT INTO LOCATIONS SELECT $COLUMNS_WITHOUT_MIJN_LOCATIE_IMAGE FROM LOCATIES""")

            execSQL("DROP TABLE LOCATIES")

            // The column is added after the copy, so every migrated row gets the column default.
            execSQL("ALTER TABLE LOCATIONS ADD COLUMN MY_LOCATION_TYPE text default '\\';")

            execSQL("COMMIT")
        }
    }

    private companion object {
        @Deprecated(
            "We won't use the blob column anymore",
            replaceWith = ReplaceWith("ReplaceLocationImageBlobColumnMigration.COLUMNS_WITHOUT_MIJN_LOCATIE_IMAGE"),
        )
        /**
         * Lists every LOCATIES column that carries over, which is all of them except
         * MIJN_LOCATIE_IMAGE, as a comma-separated SELECT list.
         */
        const val COLUMNS_WITHOUT_MIJN_LOCATIE_IMAGE =
            "ID," +
                "STATION_CODE," +
                "STRAAT," +
                "HUISNUMMER," +
                "PLAATS," +
                "POSTCODE," +
                "LAT," +
                "LNG," +
                "NAME," +
                "IMAGE_URL," +
                "MIJN_LOCATIE," +
                "RECENTE_LOCATIE," +
                "MIJN_LOCATIE_NAAM," +
                "TYPE," +
                "CREATED," +
                "OMSCHRIJVING," +
                "EXTRA"

        /**
         * Despite its name, this statement does not include MY_LOCATION_TYPE; the later ALTER
         * TABLE adds that column.
         */
        @Deprecated("This is what the db table would look like, but with the location type column: Represents the MY_LOCATION_TYPE column")
        const val locationsCreateStatementWithMyLocationType =
            """CREATE TABLE LOCATIONS (
        ID integer primary key autoincrement,
        STATION_CODE varchar text default '',
        STRAAT varchar text default '',
        HUISNUMMER varchar text default '',
        PLAATS varchar text default '',
        POSTCODE varchar text default '',
        LAT double default 0,
        LNG double default 0,
        NAME varchar text default '',
        IMAGE_URL varchar text default '',
        MIJN_LOCATIE integer default 0,
        RECENTE_LOCATIE integer default 0,
        MIJN_LOCATIE_NAAM varchar text fault '',
        TYPE varchar text,
        CREATED long not null,
        OMSCHRIJVING varchar text default '',
        EXTRA varchar text);"""
    }
}
