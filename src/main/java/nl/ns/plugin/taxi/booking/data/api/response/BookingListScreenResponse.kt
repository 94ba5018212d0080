/*
 * Models the booking list screen for kotlinx serialization: payment method, taxi bookings, and the
 * new-booking button read from the JSON key "button".
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BookingListScreenResponse(
    val paymentMethod: BookingListPaymentMethodResponse,
    val taxiBookings: TaxiBookingsResponse,
    @SerialName("button")
    val newBookingButton: ButtonResponse
) : ScreenResponse
