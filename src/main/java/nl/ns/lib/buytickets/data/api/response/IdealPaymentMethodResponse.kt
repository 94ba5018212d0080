/*
 * Decoded payment method option; with no defaults, every field must be present in the JSON.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class IdealPaymentMethodResponse(
    val name: String,
    val title: String,
    val text: String,
    val icon: IconResponse,
    val isSelected: Boolean,
)
