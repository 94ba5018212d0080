/*
 * Defines the network data source for the ticket catalogue in terms of domain inputs such as
 * TicketBasket and SimpleProduct, rather than raw query strings.
 */
package nl.ns.lib.ticket.data

import nl.ns.lib.ticket.data.network.response.OrderPriceResponse
import nl.ns.lib.ticket.data.network.response.ticketshop.PropositionPriceResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

interface TicketCatalogueRemoteDataSource {
    suspend fun getCatalogue(): List<TicketCatalogueItemResponse>

    /**
     * The order price is computed from the basket as a whole.
     */
    suspend fun getOrderPrice(
        ticketBasket: TicketBasket
    ): OrderPriceResponse

    suspend fun getProposition(
        eticketCode: String
    ): TicketCatalogueItemResponse.PropositionResponse

    suspend fun getPropositionPrice(
        numberOfTickets: Int,
        product: SimpleProduct
    ): PropositionPriceResponse
}
