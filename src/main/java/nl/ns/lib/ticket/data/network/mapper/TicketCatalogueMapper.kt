/*
 * Builds a Catalogue from a list of catalogue item responses and keeps their order. Link items are
 * copied field by field into Link, and proposition items are handed to the injected
 * TicketPropositionMapper, so both kinds end up mixed in one list.
 */
package nl.ns.lib.ticket.data.network.mapper

import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import nl.ns.lib.buytickets.legacy.domain.model.Catalogue
import nl.ns.lib.buytickets.legacy.domain.model.Link

class TicketCatalogueMapper(private val propositionMapper: TicketPropositionMapper) {
    private fun TicketCatalogueItemResponse.LinkResponse.toLink() =
        Link(category, eticketCode, body, title, link, isExternal)

    // Items of any other kind are skipped
    fun map(data: List<TicketCatalogueItemResponse>) = Catalogue(data.mapNotNull { item ->
        when (item) {
            is TicketCatalogueItemResponse.LinkResponse -> item.toLink()
            is TicketCatalogueItemResponse.PropositionResponse -> propositionMapper.map(item)
            else -> null
        }
    })
}
