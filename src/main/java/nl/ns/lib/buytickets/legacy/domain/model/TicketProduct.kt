/*
 * Lists ticket products, each tied to a fixed product ID string.
 */
package nl.ns.lib.buytickets.legacy.domain.model

enum class TicketProduct(val productId: String) {
    ENKELE_REIS("enkele-reis"),
    RAIL_RUNNER("railrunner"),
    IC_DIRECT_TOESLAG("intercity-direct"),
    CO_TRAVEL_DISCOUNT("co-travel-discount");
}
