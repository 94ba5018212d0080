/*
 * Identifies which flow started a ticket basket.
 */
package nl.ns.lib.buytickets.legacy.domain.model

enum class TicketFlowOrigin {
    PLANNER,
    TICKET_SHOP,
    CO_TRAVEL_DISCOUNT,
}
