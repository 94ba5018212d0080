/*
 * Serializable purchase summary: total revenue in cents, optional payment type, and its
 * TrackingItem list.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TrackingResponse(
    val totalRevenueInCents: Int,
    val paymentType: String? = null,
    val items: List<TrackingItem>,
)
