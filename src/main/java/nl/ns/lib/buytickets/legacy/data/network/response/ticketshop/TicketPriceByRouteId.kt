/*
 * Serializable response model with a total price, an optional route id that defaults to null, and
 * a default flag.
 */
package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class TicketPriceByRouteId(
    val totalPrice: Int,
    val routeId: String? = null,
    val isDefault: Boolean
)
