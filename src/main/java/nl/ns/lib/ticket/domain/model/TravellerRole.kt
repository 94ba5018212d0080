/*
 * The legacy TravellerRole under the ticket domain model package.
 */
package nl.ns.lib.ticket.domain.model

typealias TravellerRole = nl.ns.lib.buytickets.legacy.domain.model.TravellerRole
