/*
 * TicketFlowOrigin here is the legacy buy-tickets type, not a copy.
 */
package nl.ns.lib.ticket.domain.model

typealias TicketFlowOrigin = nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin
