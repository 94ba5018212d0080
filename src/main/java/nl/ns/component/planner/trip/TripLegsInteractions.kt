/*
 * Declares the callbacks that a trip's leg list uses to report user actions to its host. These
 * include clicks on departures, arrivals, transfers, messages, product info, actions and shared
 * modalities, plus a hook for modality-card analytics.
 */
package nl.ns.component.planner.trip

import nl.ns.component.planner.analytics.ModalityCardClickEventType
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.TravelType

interface TripLegsInteractions {
    fun onLegDepartureClicked(departingLeg: Leg)
    fun onLegArrivalClicked(arrivingLeg: Leg)
    /**
     * A transfer involves two legs, so both the arriving and the departing leg are passed.
     */
    fun onLegTransferClicked(arrivingLeg: Leg, departingLeg: Leg)
    fun onMessageClicked(message: Message)
    fun onModalityCardClickAnalyticsEvent(type: ModalityCardClickEventType, travelType: TravelType, redesign: Boolean)
    fun onProductInfoClicked(leg: Leg)
    fun onActionClicked(action: Action)
    fun onSharedModalityClicked(leg: Leg)
    fun onSharedModalityAvailabilitySurveyClick()
}
