/*
 * Holds what the station summary card shows: the station, the arrival time as text, and three
 * counts.
 */
package nl.ns.feature.planner.trip.summary.station

import nl.ns.lib.locations.Station

internal data class TripDetailsStationSummaryViewState(
    val station: Station?,
    val currentTime: String?,
    val numberOfRentalBikes: Int,
    val numberOfOpenStationRetail: Int,
    val numberOfOpenStationFacilities: Int,
) {
    companion object {
        /**
         * A null station and time with zero counts mean no summary has loaded yet.
         */
        val INITIAL = TripDetailsStationSummaryViewState(
            station = null,
            currentTime = null,
            numberOfRentalBikes = 0,
            numberOfOpenStationRetail = 0,
            numberOfOpenStationFacilities = 0,
        )
    }
}
