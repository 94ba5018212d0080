/*
 * Turns a stop-type code into a localized label read from the Context's string resources.
 */
package nl.ns.android.util.formatter

import android.content.Context
import nl.ns.framework.localization.content.R

class StopTypeMapper {

    fun map(context: Context, stopType: String?): String {
        // TRAM_STATION and ONSTREET_TRAM share the tram stop label; null or any unlisted code,
        // such as "TRAIN", falls to the else branch and yields an empty string, so callers get a
        // blank label rather than an error.
        return when (stopType) {
            "COMBI_TRAM_BUS" -> context.getString(R.string.location_stoptype_combi_tram_bus)
            "FERRY_PORT" -> context.getString(R.string.location_stoptype_ferry_port)
            "ONSTREET_BUS" -> context.getString(R.string.location_stoptype_bus_stop)
            "COMBI_METRO_TRAM" -> context.getString(R.string.location_stoptype_combi_subway_tram)
            "TRAM_STATION", "ONSTREET_TRAM" -> context.getString(R.string.location_stoptype_tram_stop)
            "BUS_STATION" -> context.getString(R.string.location_stoptype_bus_station)
            "METRO_STATION" -> context.getString(R.string.location_stoptype_subway_station)
            "RAIL_STATION" -> context.getString(R.string.location_stoptype_station)
            else -> ""
        }
    }
}
