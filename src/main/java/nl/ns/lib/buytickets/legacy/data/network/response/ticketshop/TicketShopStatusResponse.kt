/*
 * Decodes a ticket shop status through kotlinx.serialization; reason and description become null
 * when the payload omits them.
 */
package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class TicketShopStatusResponse(
    val status: String,
    val reason: String? = null,
    val description: String? = null,
)
