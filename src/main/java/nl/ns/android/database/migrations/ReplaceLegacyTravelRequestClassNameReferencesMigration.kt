/*
 * Renames two class references inside mijnreizen.reisvraag text, Adres to Address and GpsLocatie
 * to GpsLocation, for databases older than version 37. The migrator list puts it after the package
 * rewrite, and these names already use the prefix that migration writes.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase

class ReplaceLegacyTravelRequestClassNameReferencesMigration : Migration {

    /**
     * Database version where the class names referenced legacy adres/gpslocatie.
     */
    private val introducedInDatabaseVersion = 37

    override fun migrate(db: SQLiteDatabase) {
        // Neither new name contains its old name as a substring. Running these statements a second
        // time therefore changes nothing.
        db.execSQL("UPDATE mijnreizen SET reisvraag = REPLACE(reisvraag, '$OLD_CLASS_ADDRESS', '$NEW_CLASS_ADDRESS');")
        db.execSQL("UPDATE mijnreizen SET reisvraag = REPLACE(reisvraag, '$OLD_CLASS_GPS_LOCATION', '$NEW_CLASS_GPS_LOCATION');")
    }

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean = oldVersion < introducedInDatabaseVersion

    private companion object {
        const val OLD_CLASS_GPS_LOCATION = "nl.ns.android.commonandroid.models.GpsLocatie"
        const val NEW_CLASS_GPS_LOCATION = "nl.ns.android.commonandroid.models.GpsLocation"

        const val OLD_CLASS_ADDRESS = "nl.ns.android.commonandroid.models.Adres"
        const val NEW_CLASS_ADDRESS = "nl.ns.android.commonandroid.models.Address"
    }
}
