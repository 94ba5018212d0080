/*
 * Declares the callbacks that the rows of a trip's legs report clicks through, passing the clicked
 * leg, message, or both legs of a transfer.
 */
package nl.ns.feature.planner.trip.rows

import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Message

/**
 * Click interactions on the rows of a trip's legs.
 */
interface TripLegsInteractions {
    fun onLegDepartureClicked(departingLeg: Leg)
    fun onLegArrivalClicked(arrivingLeg: Leg)
    /**
     * A transfer sits between two legs, so both the leg arriving there and the leg departing from
     * there are passed.
     */
    fun onLegTransferClicked(arrivingLeg: Leg, departingLeg: Leg)
    fun onMessageClicked(message: Message)
    fun onProductInfoClicked(leg: Leg)
    fun onSharedModalityClicked(leg: Leg)
}
