/*
 * Serializable payment card with title and number, each null when missing.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentCardResponse(
    val title: String? = null,
    val cardNumber: String? = null
)
