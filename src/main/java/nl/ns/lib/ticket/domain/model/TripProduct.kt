/*
 * TripProduct is the legacy buy-tickets type under this package.
 */
package nl.ns.lib.ticket.domain.model

typealias TripProduct = nl.ns.lib.buytickets.legacy.domain.model.TripProduct
