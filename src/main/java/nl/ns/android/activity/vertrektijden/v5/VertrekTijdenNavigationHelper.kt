/*
 * Helpers that leave the departures screen. One builds a journey destination from a departure and
 * hands it to the navigation manager. The other two start the place search screen for a result,
 * each with its own request code so the caller can tell which selection came back.
 */
package nl.ns.android.activity.vertrektijden.v5

import android.app.Activity
import android.content.Context
import android.content.Intent

import nl.ns.android.activity.autosuggest.AutoSuggestActivity
import nl.ns.android.service.StationCriteria
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.DepartureTimesDestination
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.places.data.model.Type

/**
 * A result with 100 came from the station-and-stop selector, and one with 110 from the stop-only
 * selector.
 */
const val SELECT_STATION_REQUEST_CODE = 100
const val SELECT_HALTE_REQUEST_CODE = 110

fun navigateToJourneyInfo(
    navigationManager: NavigationManager,
    departureTime: DepartureTime,
    stationUicCode: Int
) {
    // Both checks throw IllegalArgumentException when the departure has no product or the product
    // has no number, so such a departure cannot be opened.
    val product = requireNotNull(departureTime.product) {
        "Missing required departure time product"
    }
    val trainNumber = requireNotNull(product.number) {
        "Missing required train number"
    }
    val station = JourneyInfo.StationJourney(
        trainNumber,
        departureTime.direction,
        stationUicCode.toString()
    )
    // Alternative transport goes to its own destination, but both destinations get the same
    // journey, built from train number, direction and the UIC code as a string.
    if (departureTime.isAlternatiefVervoer) {
        navigationManager.navigateTo(DepartureTimesDestination.AlternativeTransportJourney(station))
    } else {
        navigationManager.navigateTo(DepartureTimesDestination.Journey(station))
    }
}

fun openStationSelector(context: Context) {
    val intent = Intent(context, AutoSuggestActivity::class.java).apply {
        putExtra(
            "intent:filterTypes",
            listOf(Type.STATION.code, Type.STOP.code).joinToString(",")
        )
        putExtra("intent:showCurrentLocation", false)
        putExtra(
            "intent:criteriaVertrektijden",
            StationCriteria.CriteriaVertrektijden.AVT_WEL
        )
    }
    (context as Activity).startActivityForResult(intent, SELECT_STATION_REQUEST_CODE)
}

fun openStopSelector(context: Context) {
    val intent = Intent(context, AutoSuggestActivity::class.java).apply {
        // Only the stop code is sent here, with no vertrektijden criteria extra.
        putExtra("intent:filterTypes", Type.STOP.code)
        putExtra("intent:showCurrentLocation", false)
    }
    (context as Activity).startActivityForResult(intent, SELECT_HALTE_REQUEST_CODE)
}
