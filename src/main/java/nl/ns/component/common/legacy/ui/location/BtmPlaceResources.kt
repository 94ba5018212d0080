/*
 * Maps each BtmPlaceType value to the string resource that names that kind of stop. ONSTREET_TRAM
 * and TRAM_STATION share the tram stop label. The lookup extension, seen from Java as fromType,
 * scans the entries and returns the one whose type matches, or null when no entry has that type.
 */
package nl.ns.component.common.legacy.ui.location

import nl.ns.framework.localization.content.R
import nl.ns.lib.departures.domain.btm.BtmPlaceType

enum class BtmPlaceResources(
    val type: BtmPlaceType,
    val textResource: Int
) {
    FERRY_PORT(BtmPlaceType.FERRY_PORT, R.string.location_stoptype_ferry_port),
    BUS_STATION(BtmPlaceType.BUS_STATION, R.string.location_stoptype_bus_station),
    METRO_STATION(BtmPlaceType.METRO_STATION, R.string.location_stoptype_subway_station),
    ONSTREET_BUS(BtmPlaceType.ONSTREET_BUS, R.string.location_stoptype_bus_stop),
    ONSTREET_TRAM(BtmPlaceType.ONSTREET_TRAM, R.string.location_stoptype_tram_stop),
    RAIL_STATION(BtmPlaceType.RAIL_STATION, R.string.location_stoptype_station),
    TRAM_STATION(BtmPlaceType.TRAM_STATION, R.string.location_stoptype_tram_stop),
    COMBI_TRAM_BUS(BtmPlaceType.COMBI_TRAM_BUS, R.string.location_stoptype_combi_tram_bus),
    COMBI_METRO_TRAM(BtmPlaceType.COMBI_METRO_TRAM, R.string.location_stoptype_combi_subway_tram);

    companion object {
        @JvmStatic
        @JvmName("fromType")
        fun BtmPlaceType.toResourcesOrNull(): BtmPlaceResources? {
            // Each type appears in only one entry, so find returns the single match.
            return BtmPlaceResources.entries.find { it.type == this }
        }
    }
}
