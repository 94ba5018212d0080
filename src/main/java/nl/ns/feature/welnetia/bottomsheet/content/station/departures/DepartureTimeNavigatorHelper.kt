/*
 * Turns a selected departure into one navigation call. It builds a station journey from the
 * product's number, the departure's direction and the station code as text. It then opens either
 * the alternative-transport destination or the regular journey destination.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.departures

import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.DepartureTimesDestination
import nl.ns.lib.departures.domain.model.JourneyInfo

fun navigateToJourneyInfo(
    navigationManager: NavigationManager,
    event: DepartureTimeSelectedEvent,
    stationUicCode: Int,
) {
    // A null product skips the block and hits the throw below, while a null product number fails
    // requireNotNull; both cases raise IllegalArgumentException before any navigation.
    event.departureTime.product
        ?.also {
            navigationManager.navigateTo(
                if (event.departureTime.isAlternatiefVervoer) {
                    DepartureTimesDestination.AlternativeTransportJourney(
                        JourneyInfo.StationJourney(
                            requireNotNull(it.number) { "Missing required train number" },
                            event.departureTime.direction,
                            stationUicCode.toString(),
                        ),
                    )
                } else {
                    DepartureTimesDestination.Journey(
                        JourneyInfo.StationJourney(
                            requireNotNull(it.number) { "Missing required train number" },
                            event.departureTime.direction,
                            stationUicCode.toString(),
                        ),
                    )
                },
            )
        } ?: throw IllegalArgumentException("Missing required departure time product")
}
