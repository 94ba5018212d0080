/*
 * A sealed set of navigation destinations, each case carrying one value: a BtmDepartureTime or a
 * travel-planner Leg.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.core.travelplanner.domain.model.Leg

sealed interface BtmDestination : Destination {
    /**
     * BtmRoute and BtmDepartureDetails hold the same payload type, so a when must tell them apart
     * by case.
     */
    data class BtmRoute(val departureTime: BtmDepartureTime) : BtmDestination
    data class BtmDepartureDetails(val departureTime: BtmDepartureTime) : BtmDestination
    data class BtmJourney(val leg: Leg) : BtmDestination
}
