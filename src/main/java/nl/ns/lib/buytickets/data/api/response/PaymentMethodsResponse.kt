/*
 * Bundles a title with ideal and creditcard entries; no field has a default, so each must be
 * present when decoded.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    val title: String,
    val ideal: IdealPaymentMethodResponse,
    val creditcard: CreditCardPaymentMethodResponse,
)
