/*
 * Serializable tracking record for a purchase, holding revenue in cents, an optional payment type
 * and its tracked items, plus a shared sample instance.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

/**
 * Because paymentType has a default, decoding accepts input that omits it.
 */
@Serializable
data class Tracking(
    val totalRevenueInCents: Int,
    val paymentType: String? = null,
    val items: List<TrackingItem>
)

/**
 * Sample tracking data for tests and previews.
 */
val TEST_TRACKING = Tracking(
    1234,
    "Credit Card",
    listOf(TrackingItem("Sample app!", "myTrackingName", "abc", "retour", "FIRST_CLASS", 5678, 1, 9123))
)
