/*
 * An alias of the legacy TicketPrice; both names mean one type.
 */
package nl.ns.lib.ticket.domain.model

typealias TicketPrice = nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
