/*
 * Holds three counts for a station: rental bikes, open retail and open facilities.
 */
package nl.ns.lib.places.station

data class StationSummary(
    val numberOfRentalBikes: Int,
    val numberOfOpenStationRetail: Int,
    val numberOfOpenStationFacilities: Int
)
