/*
 * Payment section of a deserialized booking list response.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class BookingListPaymentMethodResponse(
    val selectedCard: BookingListSelectedCardResponse,
    val cardSelector: BookingListCardSelectorResponse? = null,
)
