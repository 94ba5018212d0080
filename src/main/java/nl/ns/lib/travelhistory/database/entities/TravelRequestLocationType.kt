/*
 * Lists the kinds of location a stored travel request can hold.
 */
package nl.ns.lib.travelhistory.database.entities

internal enum class TravelRequestLocationType {
    ADDRESS,
    GPS_LOCATION,
    POI,
    STATION,
    STOP,
    ZIP_CODE,
}
