/*
 * An alias of the legacy UpdateTicketBasket, so both names mean one class.
 */
package nl.ns.lib.ticket.domain.usecase

typealias UpdateTicketBasket = nl.ns.lib.buytickets.legacy.domain.usecase.UpdateTicketBasket
