/*
 * Decodable card selector entry; all four fields are required when decoding, having no defaults.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CardSelectorCardResponse(
    val title: String,
    val formattedCardNumber: String,
    val cardNumber: String,
    val isSelected: Boolean
)
