/*
 * Lists the kinds of stop a departure place can be, including combined tram-bus and metro-tram
 * stops, plus OTHER.
 */
package nl.ns.lib.departures.data.model.btm

import nl.ns.framework.json.JsonClass

@JsonClass
enum class BtmPlaceTypeResponse {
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
}
