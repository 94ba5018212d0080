/*
 * Source of ticket prices for a basket, returning the raw network response model.
 */
package nl.ns.lib.ticket.data

import nl.ns.lib.ticket.data.network.response.TicketPricesResponse
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

interface TicketPriceRemoteDataSource {

    suspend fun getPrices(ticketBasket: TicketBasket): TicketPricesResponse
}
