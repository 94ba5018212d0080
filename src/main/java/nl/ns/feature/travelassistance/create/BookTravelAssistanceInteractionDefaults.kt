/*
 * Routes four booking-screen events (service point selection, booking start, meeting point
 * selection, close request) to handle* extensions on BookTravelAssistanceInteraction, and every
 * one of those handlers is empty. Each on* function takes the interaction as an argument and calls
 * the matching handle* function. The handle* extensions are declared inside this object, so code
 * can only call them in its scope.
 */
package nl.ns.feature.travelassistance.create

import nl.ns.lib.travelassistance.booking.model.AssistanceServicePoint
import nl.ns.core.travelplanner.domain.model.TravelAssistanceMeetingPoint

object BookTravelAssistanceInteractionDefaults {
    fun onServicePointSelected(
        interaction: BookTravelAssistanceInteraction,
        isSelected: Boolean,
        servicePoint: AssistanceServicePoint,
    ) {
        interaction.handleServicePointSelected(isSelected, servicePoint)
    }

    /**
     * Both isSelected and servicePoint are ignored, so selecting and deselecting a service point
     * have the same empty effect.
     */
    fun BookTravelAssistanceInteraction.handleServicePointSelected(
        isSelected: Boolean,
        servicePoint: AssistanceServicePoint,
    ) {
        // no-op
    }

    fun onBookingStarted(interaction: BookTravelAssistanceInteraction) {
        interaction.handleBookingStarted()
    }

    fun BookTravelAssistanceInteraction.handleBookingStarted() {
        // no-op
    }

    fun onMeetingPointSelected(
        interaction: BookTravelAssistanceInteraction,
        meetingPoint: TravelAssistanceMeetingPoint,
    ) {
        interaction.handleMeetingPointSelected(meetingPoint)
    }

    fun BookTravelAssistanceInteraction.handleMeetingPointSelected(meetingPoint: TravelAssistanceMeetingPoint) {
        // no-op
    }

    fun onCloseRequested(interaction: BookTravelAssistanceInteraction) {
        interaction.handleCloseRequested()
    }

    fun BookTravelAssistanceInteraction.handleCloseRequested() {
        // no-op
    }
}
