/*
 * Serializable name pair for one traveler listed on a ticket product.
 */
package nl.ns.lib.buytickets.legacy.data.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class BuyTicketRequestTraveler(
    val initials: String,
    val lastName: String,
)
