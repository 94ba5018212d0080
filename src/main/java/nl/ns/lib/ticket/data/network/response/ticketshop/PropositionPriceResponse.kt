/*
 * Describes a response body, read with kotlinx.serialization, that holds a list of
 * TicketPriceByRouteId entries.
 */
package nl.ns.lib.ticket.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class PropositionPriceResponse(
    val prices: List<TicketPriceByRouteId>
)
