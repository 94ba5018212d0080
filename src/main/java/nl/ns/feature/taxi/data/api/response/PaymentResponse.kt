/*
 * Serializable payment with required title and text, nesting a PaymentCardResponse card.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponse(
    val title: String,
    val text: String,
    val card: PaymentCardResponse
)
