/*
 * Declares the callbacks raised by the booking body. Each default passes this instance and its
 * arguments to BookTravelAssistanceInteractionDefaults, so implementers override only what they
 * need; the activity overrides all four.
 */
package nl.ns.feature.travelassistance.create

import nl.ns.lib.travelassistance.booking.model.AssistanceServicePoint
import nl.ns.core.travelplanner.domain.model.TravelAssistanceMeetingPoint

interface BookTravelAssistanceInteraction {
    fun onAssistanceToggleChanged(toggled: Boolean, servicePoint: AssistanceServicePoint) =
        BookTravelAssistanceInteractionDefaults.onServicePointSelected(this, toggled, servicePoint)

    fun onMeetingPointSelected(meetingPoint: TravelAssistanceMeetingPoint) =
        BookTravelAssistanceInteractionDefaults.onMeetingPointSelected(this, meetingPoint)

    fun onBookTravelAssistanceButtonClicked() =
        BookTravelAssistanceInteractionDefaults.onBookingStarted(this)

    fun onTermsClicked() =
        BookTravelAssistanceInteractionDefaults.onCloseRequested(this)
}
