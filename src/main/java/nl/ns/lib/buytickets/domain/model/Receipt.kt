/*
 * Serializable receipt: type text, line items and a nullable co-travel code.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Receipt(
    val types: String,
    val lineItems: List<LineItem>,
    val coTravelCode: CoTravelCode?,
)
