/*
 * Holds what the station summary card shows. INITIAL has no station or time and all counts at
 * zero, and stays in place until the view model stores a loaded summary.
 */
package nl.ns.feature.planner.trip.ui.redesign.summary.station

import nl.ns.lib.locations.Station

data class TripDetailsStationSummaryViewState(
    val station: Station?,
    val currentTime: String?,
    val numberOfRentalBikes: Int,
    val numberOfOpenStationRetail: Int,
    val numberOfOpenStationFacilities: Int
) {
    companion object {
        val INITIAL = TripDetailsStationSummaryViewState(
            station = null,
            currentTime = null,
            numberOfRentalBikes = 0,
            numberOfOpenStationRetail = 0,
            numberOfOpenStationFacilities = 0,
        )
    }
}
