/*
 * Serializable payment option made of a name, its icons and a selection flag.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CreditCardPaymentMethodResponse(
    val name: String,
    val icons: List<IconResponse>,
    val isSelected: Boolean,
)
