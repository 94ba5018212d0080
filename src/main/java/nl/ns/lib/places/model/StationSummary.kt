/*
 * Holds counts of rental bikes and open retail and facilities.
 */
package nl.ns.lib.places.model

public data class StationSummary(
    val numberOfRentalBikes: Int,
    val numberOfOpenStationRetail: Int,
    val numberOfOpenStationFacilities: Int
)
