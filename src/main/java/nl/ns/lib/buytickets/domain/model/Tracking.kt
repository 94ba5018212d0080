package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

/**
 * Revenue is whole cents; paymentType may be omitted and then deserializes as null.
 */
@Serializable
data class Tracking(
    val totalRevenueInCents: Int,
    val paymentType: String? = null,
    val items: List<TrackingItem>
)
