/*
 * Serializable card data whose title and card number both default to null when missing from the
 * input.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentCardResponse(
    val title: String? = null,
    val cardNumber: String? = null
)
