/*
 * Declares the tap callbacks of the station summary, each given the station it concerns, plus an
 * implementation that ignores every tap.
 */
package nl.ns.feature.planner.trip.summary.station

import nl.ns.lib.locations.Station

/**
 * The station comes in as an argument, so one instance can serve any station shown.
 */
interface TripDetailsStationSummaryInteraction {
    fun onClickFacilities(station: Station)
    fun onClickRentalBikes(station: Station)
    fun onClickRetail(station: Station)
}

// No-op interaction, used by previews
val dummyTripDetailsStationSummaryInteraction = object : TripDetailsStationSummaryInteraction {
    override fun onClickFacilities(station: Station) {}
    override fun onClickRentalBikes(station: Station) {}
    override fun onClickRetail(station: Station) {}
}
