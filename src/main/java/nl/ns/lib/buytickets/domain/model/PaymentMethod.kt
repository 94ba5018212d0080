/*
 * Serializable data holder pairing a label string with a value string.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethod(
    val label: String,
    val value: String
)
