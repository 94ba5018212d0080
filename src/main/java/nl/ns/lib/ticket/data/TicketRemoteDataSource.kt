/*
 * Declares the remote operations for buying a ticket, listing banks and reading the ticket shop's
 * status.
 */
package nl.ns.lib.ticket.data

import nl.ns.lib.ticket.data.network.request.BuyTicketRequest
import nl.ns.lib.ticket.data.network.response.BankResponse
import nl.ns.lib.ticket.data.network.response.BuyTicketResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketShopStatusResponse

interface TicketRemoteDataSource {
    /**
     * The request is passed through as a ready-built network object.
     */
    suspend fun buyTicket(buyTicketRequest: BuyTicketRequest): BuyTicketResponse

    suspend fun getBanks(): List<BankResponse>

    suspend fun getTicketShopStatus(): TicketShopStatusResponse
}
