/*
 * Builds a station journey from a selected departure and navigates to one of two journey
 * destinations. The departure's alternative-transport flag decides between them.
 */
package nl.ns.android.welnetia.tray.station.departuretimes

import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.DepartureTimesDestination
import nl.ns.lib.departures.domain.model.JourneyInfo

internal fun navigateToJourneyInfo(
    navigationManager: NavigationManager,
    event: DepartureTimeSelectedEvent,
    stationUicCode: Int
) {
    // requireNotNull throws IllegalArgumentException with the given message if the product or its
    // number is null. Callers must only pass departures that carry a train number.
    val product = requireNotNull(event.departureTime.product) { "Missing required departure time product" }
    val number = requireNotNull(product.number) { "Missing required train number" }
    val direction = event.departureTime.direction
    // The UIC code is passed as its decimal string, e.g. 1234 becomes "1234".
    val id = stationUicCode.toString()

    val journeyInfo = JourneyInfo.StationJourney(number, direction, id)

    if (event.departureTime.isAlternatiefVervoer) {
        navigationManager.navigateTo(DepartureTimesDestination.AlternativeTransportJourney(journeyInfo))
    } else {
        navigationManager.navigateTo(DepartureTimesDestination.Journey(journeyInfo))
    }
}
