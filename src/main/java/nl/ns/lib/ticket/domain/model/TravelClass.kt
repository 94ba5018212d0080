/*
 * The legacy TravelClass, reachable from the ticket domain package.
 */
package nl.ns.lib.ticket.domain.model

typealias TravelClass = nl.ns.lib.buytickets.legacy.domain.model.TravelClass
