/*
 * TravellerDetails here is the legacy buy-tickets type itself.
 */
package nl.ns.lib.ticket.domain.model

typealias TravellerDetails = nl.ns.lib.buytickets.legacy.domain.model.TravellerDetails
