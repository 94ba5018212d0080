package nl.ns.lib.buytickets.legacy.domain.trip

/**
 * The price card's deal: a sales option of the trip cheaper than its regular fare.
 */
typealias Deal = nl.ns.component.tickets.price.Deal
