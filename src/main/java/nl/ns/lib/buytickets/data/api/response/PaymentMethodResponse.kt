/*
 * Holds one serializable label and value pair; both strings are required, having no defaults.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodResponse(
    val label: String,
    val value : String,
)
