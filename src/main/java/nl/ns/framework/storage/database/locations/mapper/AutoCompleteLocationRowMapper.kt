/*
 * Builds an AutoCompleteLocation from one cursor row whose columns follow the LOCATIES layout. A
 * station row is resolved through GetStationByCodeRx, blocking until the lookup completes, and
 * becomes a StationAutoCompleteLocation. Every other row, and any station whose lookup yields
 * null, becomes a BasicAutoCompleteLocation built from the stored address, coordinates and EXTRA
 * JSON. Flags are stored as integers, and the display name falls back to the stored name when no
 * custom name is set.
 */
package nl.ns.framework.storage.database.locations.mapper

import android.database.Cursor

import com.google.gson.Gson

import nl.ns.framework.storage.database.RowMapper
import nl.ns.lib.autosuggest.Identifier
import nl.ns.lib.locations.stations.GetStationByCodeRx
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation

import timber.log.Timber

class AutoCompleteLocationRowMapper(
    private val getStationByCode: GetStationByCodeRx,
    private val gson: Gson,
) : RowMapper<AutoCompleteLocation> {

    /**
     * Only exactly 1 counts as set, so 0, 2 or any other integer reads as false.
     */
    private fun Int.isFlagSet(): Boolean {
        return this == 1
    }

    /**
     * Columns are found by name with getColumnIndexOrThrow, so a cursor missing any read column
     * throws instead of returning a partial location; rowNum is not used.
     */
    override fun mapRow(cursor: Cursor, rowNum: Int): AutoCompleteLocation {
        val type =
            PlaceType.fromCode(cursor.getString(cursor.getColumnIndexOrThrow("TYPE")));
        val id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"))
        val isFavorite =
            cursor.getInt(cursor.getColumnIndexOrThrow("MIJN_LOCATIE")).isFlagSet()

        val isRecentLocation =
            cursor.getInt(cursor.getColumnIndexOrThrow("RECENTE_LOCATIE"))
                .isFlagSet()
        val myLocationName =
            cursor.getString(cursor.getColumnIndexOrThrow("MIJN_LOCATIE_NAAM"))
        val myLocationTypeString =
            cursor.getString(cursor.getColumnIndexOrThrow("MY_LOCATION_TYPE"))
        // A null MY_LOCATION_TYPE means no type; any non-null text is passed to
        // MyLocationType.fromName.
        val myLocationType = if (myLocationTypeString != null) {
            MyLocationType.fromName(myLocationTypeString)
        } else {
            null
        }

        if (PlaceType.STATION == type) {
            val stationCode =
                cursor.getString(cursor.getColumnIndexOrThrow("STATION_CODE"));
            // mapRow is synchronous, so block on the station lookup.
            val station = getStationByCode.invoke(stationCode).blockingGet()

            // When the lookup yields no station, a warning is logged and control falls through to
            // build a basic location from the same row.
            if (station != null) {
                // An empty or null MIJN_LOCATIE_NAAM falls back to the station's own name.
                return StationAutoCompleteLocation(
                    station,
                    id,
                    isRecentLocation,
                    isFavorite,
                    myLocationType,
                    if (myLocationName.isNullOrEmpty()) station.name else myLocationName
                );
            } else {
                Timber.w("Could not fetch Station for code: $stationCode when getting a Location from SQL.")
            }
        }

        val extraString =
            cursor.getString(cursor.getColumnIndexOrThrow("EXTRA"))
        // A null or empty EXTRA, or any parse failure, yields an empty map, so malformed JSON
        // never aborts mapping; for example {"ovfiets": "true"} parses to a one-entry map.
        val extraMap = try {
            if (!extraString.isNullOrEmpty())
                gson.fromJson(extraString, Map::class.java) as Map<String, String>
            else
                emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }

        // Only the presence of the ovfiets key matters, not its value; this matches
        // AutoCompleteParamBinder, which writes that key when the OV_FIETS identifier is present.
        val identifiers = if (extraMap.containsKey("ovfiets")) {
            listOf(Identifier.OV_FIETS.code)
        } else {
            emptyList()
        }

        val name = cursor.getString(cursor.getColumnIndexOrThrow("NAME"));
        val description =
            cursor.getString(cursor.getColumnIndexOrThrow("OMSCHRIJVING"));
        val lat = cursor.getDouble(cursor.getColumnIndexOrThrow("LAT"));
        val lng = cursor.getDouble(cursor.getColumnIndexOrThrow("LNG"));
        val street = cursor.getString(cursor.getColumnIndexOrThrow("STRAAT"));
        val houseNumber =
            cursor.getString(cursor.getColumnIndexOrThrow("HUISNUMMER"));
        val postalCode = cursor.getString(cursor.getColumnIndexOrThrow("POSTCODE"));
        val city = cursor.getString(cursor.getColumnIndexOrThrow("PLAATS"));

        // The display name falls back to NAME when MIJN_LOCATIE_NAAM is null or empty.
        return BasicAutoCompleteLocation.fromDatabaseValues(
            name,
            description,
            lat,
            lng,
            identifiers,
            type,
            extraMap,
            street,
            houseNumber,
            postalCode,
            city,
            id,
            isRecentLocation,
            isFavorite,
            myLocationType,
            if (myLocationName.isNullOrEmpty()) name else myLocationName
        )
    }
}
