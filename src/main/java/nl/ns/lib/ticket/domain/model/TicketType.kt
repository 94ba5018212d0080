/*
 * TicketType is the legacy buy-tickets type; the two names are interchangeable.
 */
package nl.ns.lib.ticket.domain.model

typealias TicketType = nl.ns.lib.buytickets.legacy.domain.model.TicketType
