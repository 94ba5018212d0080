/*
 * Serializable route price where totalPrice and isDefault must be present, while a missing routeId
 * decodes as null.
 */
package nl.ns.lib.ticket.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class TicketPriceByRouteId(
    val totalPrice: Int,
    val routeId: String? = null,
    val isDefault: Boolean
)
