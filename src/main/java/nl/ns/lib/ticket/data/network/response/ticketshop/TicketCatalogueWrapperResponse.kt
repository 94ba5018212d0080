/*
 * Serializable wrapper whose single field holds the decoded list of ticket catalogue item
 * responses.
 */
package nl.ns.lib.ticket.data.network.response.ticketshop

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse

@Serializable
data class TicketCatalogueWrapperResponse(
    val items: List<TicketCatalogueItemResponse>
)
