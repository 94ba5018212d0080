/*
 * Renames two stored class names inside the reisvraag text of mijnreizen rows for databases older
 * than version 37. Both names already use the package prefix written by the version 35 migration.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

class ReplaceLegacyTravelRequestClassNameReferencesMigration : Migration {
    private val targetVersion = 37

    override fun isEligible(db: SQLiteDatabase, oldVersion: Int): Boolean = oldVersion < targetVersion

    override fun migrate(db: SQLiteDatabase) {
        // REPLACE matches substrings, so a longer name that starts with the old name, such as
        // "...models.AdresX", would also become "...models.AddressX".
        db.execSQL("UPDATE mijnreizen SET reisvraag = REPLACE(reisvraag, '$OLD_CLASS_ADDRESS', '$NEW_CLASS_ADDRESS');")
        db.execSQL("UPDATE mijnreizen SET reisvraag = REPLACE(reisvraag, '$OLD_CLASS_GPS_LOCATION', '$NEW_CLASS_GPS_LOCATION');")
    }

    private companion object {
        const val OLD_CLASS_ADDRESS = "nl.ns.android.commonandroid.models.Adres"
        const val NEW_CLASS_ADDRESS = "nl.ns.android.commonandroid.models.Address"
        const val OLD_CLASS_GPS_LOCATION = "nl.ns.android.commonandroid.models.GpsLocatie"
        const val NEW_CLASS_GPS_LOCATION = "nl.ns.android.commonandroid.models.GpsLocation"
    }
}
