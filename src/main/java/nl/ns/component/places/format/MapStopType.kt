/*
 * Maps a stop-type code from autocomplete data to a localized label, used by format as the details
 * line.
 */
package nl.ns.component.places.format

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

fun mapStopType(stopType: String): ResString {
    // Two codes share the tram-stop label. Any unrecognized code, including an empty one, gives an
    // empty string, which leaves the details line blank.
    return when (stopType) {
        "COMBI_TRAM_BUS" -> ResString.ResId(R.string.location_stoptype_combi_tram_bus)
        "COMBI_METRO_TRAM" -> ResString.ResId(R.string.location_stoptype_combi_subway_tram)
        "ONSTREET_TRAM", "TRAM_STATION" -> ResString.ResId(R.string.location_stoptype_tram_stop)
        "METRO_STATION" -> ResString.ResId(R.string.location_stoptype_subway_station)
        "ONSTREET_BUS" -> ResString.ResId(R.string.location_stoptype_bus_stop)
        "BUS_STATION" -> ResString.ResId(R.string.location_stoptype_bus_station)
        "FERRY_PORT" -> ResString.ResId(R.string.location_stoptype_ferry_port)
        "RAIL_STATION" -> ResString.ResId(R.string.location_stoptype_station)
        else -> ResString.String("")
    }
}
