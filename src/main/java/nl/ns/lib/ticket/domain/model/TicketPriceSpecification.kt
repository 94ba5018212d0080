/*
 * Exposes the legacy TicketPriceSpecification under the ticket domain model package.
 */
package nl.ns.lib.ticket.domain.model

typealias TicketPriceSpecification = nl.ns.lib.buytickets.legacy.domain.model.TicketPriceSpecification
