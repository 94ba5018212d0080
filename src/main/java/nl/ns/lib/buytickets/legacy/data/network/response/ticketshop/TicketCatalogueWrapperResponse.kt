/*
 * Serializable wrapper whose required items field holds the ticket catalogue entries.
 */
package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class TicketCatalogueWrapperResponse(
    val items: List<TicketCatalogueItemResponse>
)
