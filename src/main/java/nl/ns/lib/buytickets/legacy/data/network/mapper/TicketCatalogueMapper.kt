/*
 * Builds a domain Catalogue from the response items, keeping only proposition items in their
 * original order; other item kinds are dropped and an empty list gives an empty catalogue.
 */
package nl.ns.lib.buytickets.legacy.data.network.mapper

import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import nl.ns.lib.buytickets.legacy.domain.model.Catalogue

class TicketCatalogueMapper(private val propositionMapper: TicketPropositionMapper) {
    fun map(data: List<TicketCatalogueItemResponse>): Catalogue {
        return Catalogue(
            data.filterIsInstance<TicketCatalogueItemResponse.PropositionResponse>()
                .map { propositionMapper.map(it) }
        )
    }
}
