/*
 * Enumerates the six ticket actions that TicketActionUiModel maps to display data.
 */
package nl.ns.feature.usetickets.legacy.ticket.action

enum class TicketAction {
    PLAN_TRIP,
    SHARE,
    REFUND,
    CUSTOMER_SERVICE,
    TERMS_AND_CONDITIONS,
    DELETE_TICKET,
}
