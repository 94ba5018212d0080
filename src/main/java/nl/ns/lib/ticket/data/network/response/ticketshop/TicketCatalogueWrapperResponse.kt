package nl.ns.lib.ticket.data.network.response.ticketshop

import kotlinx.serialization.Serializable

/**
 * Decoding fails when "items" is absent, because the property has no default.
 */
@Serializable
data class TicketCatalogueWrapperResponse(
    val items: List<TicketCatalogueItemResponse>
)
