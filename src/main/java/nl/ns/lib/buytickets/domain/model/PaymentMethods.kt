/*
 * Serializable holder grouping a title with one Ideal and one CreditCard.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethods(
    val title: String,
    val ideal: Ideal,
    val creditCard: CreditCard
)
