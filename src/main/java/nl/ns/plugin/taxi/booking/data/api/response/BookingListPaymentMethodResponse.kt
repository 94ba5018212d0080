/*
 * Booking-list payment method; a missing cardSelector in the input decodes to its null default.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class BookingListPaymentMethodResponse(
    val selectedCard: BookingListSelectedCardResponse,
    val cardSelector: BookingListCardSelectorResponse? = null
)
