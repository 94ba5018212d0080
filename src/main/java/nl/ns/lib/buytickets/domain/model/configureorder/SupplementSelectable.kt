/*
 * Pairs a supplement option's name with an integer price and a trailing price text.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class SupplementSelectable(
    val name: String,
    val priceInCents: Int,
    val priceTrailingText: String
)
