/*
 * Builds a station-based journey from a departure time and passes it to the train details
 * navigation manager. It throws IllegalArgumentException when the product or its train number is
 * null.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.departures

import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.lib.departures.domain.train.DepartureTime

fun navigateToJourneyInfo(
    trainDetailsNavigationManager: TrainDetailsNavigationManager,
    time: DepartureTime,
    stationUicCode: Int,
) {
    val product = time.product
        ?: throw IllegalArgumentException("Missing required departure time product")
    val trainNumber = product.number
        ?: throw IllegalArgumentException("Missing required train number")
    val direction = time.direction
    // The UIC code is passed on as its decimal string, e.g. 1234 becomes "1234".
    val stationId = stationUicCode.toString()

    val journeyInfo = JourneyInfo.StationJourney(
        journeyNumber = trainNumber,
        direction = direction,
        stationCode = stationId,
    )

    trainDetailsNavigationManager.navigateTo(TrainDetailsDestination.Journey(journeyInfo))
}
