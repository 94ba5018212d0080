package nl.ns.framework.storage.database.locations.mapper

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteStatement

import com.google.gson.Gson

import java.time.ZonedDateTime

import nl.ns.framework.storage.database.ParamBinder
import nl.ns.lib.autosuggest.Identifier
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation

/**
 * Binds one location into the insert statement; parameter positions 1 to 16 must match the column
 * order of that statement.
 */
class AutoCompleteParamBinder(
    private val location: AutoCompleteLocation,
    private val gson: Gson
) : ParamBinder<AutoCompleteLocation> {

    private fun Boolean.booleanToLong(): Long {
        return if (this) {
            1L
        } else {
            0L
        }
    }

    /**
     * Bind values in a prepared statement for the given location. If it is a StationAutoCompleteLocation, it will use the code; the address values are saved as empty strings.
     * This because retrievals of stations will be done by code anyway.
     */
    @SuppressLint("NewApi")
    override fun bindParams(statement: SQLiteStatement) {
        // Station rows store only the code; the address columns get empty strings, and latitude
        // and longitude are left unbound.
        if (location is StationAutoCompleteLocation) {
            statement.bindString(1, location.station.code.value)
            statement.bindString(2, "")
            statement.bindString(3, "")
            statement.bindString(4, "")
            statement.bindString(5, "")
        } else {
            // An empty station code marks the row as a non-station location.
            statement.bindString(1, "")
            statement.bindString(2, location.street)
            statement.bindString(3, location.houseNumber)
            statement.bindString(4, location.city)
            statement.bindString(5, location.postalCode)
            statement.bindDouble(6, location.lat)
            statement.bindDouble(7, location.lng)
        }

        statement.bindString(8, location.name)
        // The image column is not used for these locations, so it is left empty.
        statement.bindString(9, "")
        statement.bindLong(
            10,
            location.isMyLocation.booleanToLong()
        )

        statement.bindLong(
            11,
            location.isRecentLocation.booleanToLong()
        )

        statement.bindString(12, location.type.code)
        // The creation time is epoch milliseconds, taken each time bindParams runs.
        statement.bindLong(13, ZonedDateTime.now().toInstant().toEpochMilli())

        // Binds NULL rather than an empty string, so the row mapper reads the type back as null.
        if (location.myLocationType == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, location.myLocationType.toString() )
        }

        statement.bindString(15, location.description)


        // Copies the extra map so adding the ovfiets flag does not change the location's own map.
        val extraMap = location.extra.toMutableMap()

        if (location.identifiers.contains(Identifier.OV_FIETS.code)) {
            extraMap["ovfiets"] = "true"
        }

        statement.bindString(16, gson.toJson(extraMap))
    }

}
