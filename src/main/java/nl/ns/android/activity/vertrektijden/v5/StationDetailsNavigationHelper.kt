/*
 * Helpers that open journey details for a departure and launch the location search for stations or
 * stops, with request codes that identify each search result.
 */
package nl.ns.android.activity.vertrektijden.v5

import android.app.Activity
import android.content.Context

import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.feature.search.SearchActivity
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.places.model.PlaceType

/**
 * Throws IllegalArgumentException before any navigation if the departure has no product or the
 * product has no number.
 */
fun navigateToJourneyInfo(
    trainDetailsNavigationManager: TrainDetailsNavigationManager,
    departureTime: DepartureTime,
    stationUicCode: Int
) {
    val product = requireNotNull(departureTime.product) {
        "Missing required departure time product"
    }
    val trainNumber = requireNotNull(product.number) {
        "Missing required train number"
    }

    val journey =
        JourneyInfo.StationJourney(trainNumber, departureTime.direction, stationUicCode.toString())
    trainDetailsNavigationManager.navigateTo(TrainDetailsDestination.Journey(journey))
}

/**
 * The context must be an Activity, or the cast throws. The result comes back with request code
 * 100.
 */
fun openStationSelector(context: Context) {
    val stationIntent = SearchActivity.createSearchLocationIntent(
        context,
        placeTypes = setOf(PlaceType.STATION, PlaceType.STOP)
    )
    (context as Activity).startActivityForResult(stationIntent, SELECT_STATION_REQUEST_CODE)
}

/**
 * Limits the search to stops only, and the result comes back with request code 110.
 */
fun openStopSelector(context: Context) {
    val stopIntent = SearchActivity.createSearchLocationIntent(
        context,
        placeTypes = setOf(PlaceType.STOP)
    )
    (context as Activity).startActivityForResult(stopIntent, SELECT_HALTE_REQUEST_CODE)
}

/**
 * Distinct codes let the caller's result handling tell station picks from stop picks.
 */
const val SELECT_STATION_REQUEST_CODE: Int = 100
const val SELECT_HALTE_REQUEST_CODE: Int = 110
