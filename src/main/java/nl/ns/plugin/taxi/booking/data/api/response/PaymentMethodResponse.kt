/*
 * Serializable payment method where title, text and card number are all required, so decoding
 * fails if any is missing.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodResponse(
    val title: String,
    val text: String,
    val cardNumber: String
)
