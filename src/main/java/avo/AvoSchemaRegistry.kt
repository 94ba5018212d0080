package avo

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * The location values that only the Avo tracking plan reads.
 */
object AvoSchemaRegistry {

    /**
     * True when the location is a welneTia location, a stop, a place or a coordinate.
     */
    fun hasValidLocation(location: AutoCompleteLocation): Boolean =
        location.welneTiaLocationId != null ||
            location.stopCode.isNotBlank() ||
            location.placeId.isNotBlank() ||
            (location.lat != 0.0 && location.lng != 0.0)

    /**
     * The station code as text, empty for a location without one.
     */
    fun stationCodeValue(location: AutoCompleteLocation): String = location.stationCode?.value ?: ""
}
