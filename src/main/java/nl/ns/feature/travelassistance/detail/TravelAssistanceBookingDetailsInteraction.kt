/*
 * Declares the detail screen's user actions for an implementer to handle; onBookAgainClick accepts
 * a nullable booking.
 */
package nl.ns.feature.travelassistance.detail

import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails

internal interface TravelAssistanceBookingDetailsInteraction {

    fun onCloseClick()

    fun onCancelBookingClick()

    fun onContactSupportClick()

    fun onBookAgainClick(bookingDetails: TravelAssistanceBookingDetails?)

    fun onRefresh()

    fun onBackClick()
}
