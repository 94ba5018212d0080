/*
 * Ticket prices use exactly the OrderPriceResponse shape through this alias.
 */
package nl.ns.lib.ticket.data.network.response

typealias TicketPricesResponse = OrderPriceResponse
