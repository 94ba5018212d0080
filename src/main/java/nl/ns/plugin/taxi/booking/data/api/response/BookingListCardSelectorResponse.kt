/*
 * Serializable card selector payload: title and text, its list of cards, and one button.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class BookingListCardSelectorResponse(
    val title: String,
    val text: String,
    val cards: List<CardSelectorCardResponse>,
    val button: ButtonResponse,
)
