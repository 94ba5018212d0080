/*
 * Decodes a payment section whose title, text and nested payment card must all be present.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponse(
    val title: String,
    val text: String,
    val card: PaymentCardResponse
)
