/*
 * Names the ways a buy tickets flow can end without an order.
 */
package nl.ns.feature.buytickets.navigation

/**
 * How the buy tickets flow ended, so the caller can tell a cancelled order from an impossible one.
 */
enum class BuyFlowResult {
    TICKET_ORDER_CANCELLED,
    TICKET_ORDER_NOT_POSSIBLE,
}
