/*
 * Booking list screen payload, typed as a ScreenResponse.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BookingListScreenResponse(
    val paymentMethod: BookingListPaymentMethodResponse,
    val taxiBookings: TaxiBookingsResponse,
    @SerialName("button") val newBookingButton: ButtonResponse,
) : ScreenResponse
