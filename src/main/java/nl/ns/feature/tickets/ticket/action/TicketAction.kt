/*
 * Enumerates ticket actions; TicketActionUiModel.from maps each to an icon and label.
 */
package nl.ns.feature.tickets.ticket.action

enum class TicketAction {
    PLAN_TRIP,
    SHARE,
    REFUND,
    CUSTOMER_SERVICE,
    TERMS_AND_CONDITIONS,
    DELETE_TICKET,
    GOOGLE_WALLET,
}
