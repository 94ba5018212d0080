/*
 * Serializable response carrying a list of TicketPriceByRouteId entries, which may be empty.
 */
package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class PropositionPriceResponse(
    val prices: List<TicketPriceByRouteId>
)
