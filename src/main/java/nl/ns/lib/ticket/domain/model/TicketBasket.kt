/*
 * The same type as the legacy buy-tickets TicketBasket, under the ticket package.
 */
package nl.ns.lib.ticket.domain.model

typealias TicketBasket = nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
