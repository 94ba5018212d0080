package nl.ns.feature.btm.journey

import nl.ns.lib.btm.domain.trip.model.BtmTrip
import nl.ns.lib.departures.domain.btm.BtmDepartureTime

/**
 * Content carries the trip together with the departure time it was opened for; fromMivaTec
 * records where it came from.
 */
internal sealed class BtmJourneyState {

    data object Loading : BtmJourneyState()

    data object Error : BtmJourneyState()

    data class Content(
        val trip: BtmTrip,
        val departureTime: BtmDepartureTime,
        val fromMivaTec: Boolean
    ) : BtmJourneyState()
}
