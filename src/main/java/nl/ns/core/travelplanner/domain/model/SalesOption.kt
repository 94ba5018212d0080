/*
 * One way to buy the trip: its type, price in cents and discount percentage, with optional texts.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class SalesOption(
    val type: SalesOptionType,
    val recommendationText: String?,
    val labelText: String?,
    val priceInCents: Int,
    val discountPercentage: Float,
) : Serializable
