/*
 * Serializable payment method; decoding fails if title, text or cardNumber is missing.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodResponse(
    val title: String,
    val text: String,
    val cardNumber: String,
)
