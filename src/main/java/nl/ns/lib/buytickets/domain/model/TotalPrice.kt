/*
 * Serializable total price that pairs its display text with the amount in whole cents.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TotalPrice(val text: String, val priceInCents: Int)
