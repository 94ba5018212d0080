/*
 * Kinds of stop places, with a case-insensitive parser from a name.
 */
package nl.ns.lib.departures.domain.btm

enum class BtmPlaceType {
    FERRY_PORT,
    BUS_STATION,
    METRO_STATION,
    ONSTREET_BUS,
    ONSTREET_TRAM,
    RAIL_STATION,
    TRAM_STATION,
    COMBI_TRAM_BUS,
    COMBI_METRO_TRAM,
    OTHER,
    ;

    companion object {
        /**
         * Returns null for an unknown name instead of throwing like valueOf, so "bus_station"
         * gives BUS_STATION and "ferry" gives null.
         */
        fun String.toBtmPlaceTypeOrNull(): BtmPlaceType? = entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
    }
}
