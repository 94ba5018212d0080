/*
 * Plain enum of search types; the constants carry no data or behaviour.
 */
package nl.ns.lib.autosuggest

enum class SearchType {
    TRIP_ORIGIN,
    TRIP_DESTINATION,
    TRIP_VIA_STATION,
    NEARBY_LOCATION,
    DEPARTURES,
}
