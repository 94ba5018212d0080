/*
 * Sealed set of travel-assistance navigation targets: an overview with no arguments, booking for a
 * given trip, and two booking screens selected by integer booking id.
 */
package nl.ns.component.navigation.destinations

import nl.ns.core.travelplanner.domain.model.Trip

sealed interface TravelAssistanceDestination : Destination {
    data object BookingsOverview : TravelAssistanceDestination
    data class BookTravelAssistance(val trip: Trip) : TravelAssistanceDestination
    data class BookingDetailsOverview(val bookingId: Int) : TravelAssistanceDestination
    data class BookingDetailsConfirmation(val bookingId: Int) : TravelAssistanceDestination
}
