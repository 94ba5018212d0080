/*
 * TicketBasketModification here is the legacy buy-tickets use case type.
 */
package nl.ns.lib.ticket.domain.usecase

typealias TicketBasketModification = nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification
