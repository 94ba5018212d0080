/*
 * Callbacks that a station summary raises when its facilities, rental bikes or retail entry is
 * tapped, each given the station concerned.
 */
package nl.ns.feature.planner.trip.ui.redesign.summary.station

import nl.ns.lib.locations.Station

interface TripDetailsStationSummaryInteraction {
    fun onStationFacilitiesClick(station: Station)
    fun onStationRentalBikesClick(station: Station)
    fun onStationRetailClick(station: Station)
}

/**
 * Implementation whose handlers are empty, used by the preview content so that taps do nothing.
 */
val dummyTripDetailsStationSummaryInteraction: TripDetailsStationSummaryInteraction =
    object : TripDetailsStationSummaryInteraction {
        override fun onStationFacilitiesClick(station: Station) {
        }

        override fun onStationRentalBikesClick(station: Station) {
        }

        override fun onStationRetailClick(station: Station) {
        }
    }
