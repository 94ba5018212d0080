/*
 * Lists where the departure times feature can be opened: its home screen, a station's departures,
 * and Btm views keyed by a stop, a journey leg or one departure time.
 */
package nl.ns.component.navigation.destinations

import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.Stop

/**
 * Navigation destinations for communication with the departure times feature.
 */
sealed interface DepartureTimesDestination : Destination {

    data object Home: DepartureTimesDestination

    data class StationDepartures(val station: Station): DepartureTimesDestination

    data class BtmDepartures(val stop: Stop): DepartureTimesDestination

    data class BtmJourney(val leg: Leg): DepartureTimesDestination

    data class BtmDepartureDetails(val departureTime: BtmDepartureTime): DepartureTimesDestination

    /**
     * Carries the same payload as BtmDepartureDetails, so only the destination type decides which
     * screen opens.
     */
    data class BtmRoute(val departureTime: BtmDepartureTime): DepartureTimesDestination

}
