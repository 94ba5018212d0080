/*
 * Holds the station, display time and facility counts shown in the trip details station summary.
 */
package nl.ns.feature.planner.trip.ui.summary.station

import nl.ns.lib.locations.Station

data class TripDetailsStationSummaryViewState(
    val station: Station?,
    val currentTime: String?,
    val numberOfRentalBikes: Int,
    val numberOfOpenStationRetail: Int,
    val numberOfOpenStationFacilities: Int
) {
    companion object {
        /**
         * The state used before any summary has loaded: no station, no time and all counts zero.
         */
        val INITIAL: TripDetailsStationSummaryViewState = TripDetailsStationSummaryViewState(
            station = null,
            currentTime = null,
            numberOfRentalBikes = 0,
            numberOfOpenStationRetail = 0,
            numberOfOpenStationFacilities = 0
        )
    }
}
