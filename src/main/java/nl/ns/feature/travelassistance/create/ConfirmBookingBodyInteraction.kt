/*
 * Callbacks from the booking confirmation body: choosing a meeting point, toggling assistance for
 * one leg, booking, opening the terms and agreeing to them.
 */
package nl.ns.feature.travelassistance.create

import nl.ns.core.travelplanner.domain.model.TravelAssistanceMeetingPoint
import nl.ns.lib.travelassistance.booking.model.BookingLeg

interface ConfirmBookingBodyInteraction {
    fun onMeetingPointSelected(meetingPoint: TravelAssistanceMeetingPoint)
    fun onAssistanceToggleChanged(toggled: Boolean, leg: BookingLeg)
    fun onBookTravelAssistanceButtonClicked()
    fun onTermsClicked()
    fun onAgreeWithTermsCheckChanged(checked: Boolean)
}
