/*
 * TicketProduct is the legacy buy-tickets product type under another name.
 */
package nl.ns.lib.ticket.domain.model

typealias TicketProduct = nl.ns.lib.buytickets.legacy.domain.model.TicketProduct
