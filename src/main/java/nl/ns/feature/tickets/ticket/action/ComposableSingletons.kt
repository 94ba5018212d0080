package nl.ns.feature.tickets.ticket.action

import androidx.compose.runtime.Composable

// Sample content showing every action except Google Wallet.
internal val ticketActionsViewSample: @Composable () -> Unit = {
    TicketActionsView(
        actions = listOf(
            TicketAction.PLAN_TRIP,
            TicketAction.SHARE,
            TicketAction.REFUND,
            TicketAction.CUSTOMER_SERVICE,
            TicketAction.TERMS_AND_CONDITIONS,
            TicketAction.DELETE_TICKET,
        ),
        onClick = {},
    )
}
