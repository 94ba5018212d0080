/*
 * Serializable payload of booking context, modality id and provider for a payment-methods action.
 */
package nl.ns.lib.sharedmodality.data.find

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsActionData(
    val bookingContext: String,
    val modalityId: String,
    val provider: String
)
