/*
 * The callbacks of the ticket order details screen; each defaults to a no-op, and a ticket click
 * also passes the ticket's index.
 */
package nl.ns.feature.usetickets.legacy.ticket

import nl.ns.lib.usetickets.legacy.domain.model.Ticket

data class TicketOrderDetailsInteraction(
    val onTicketClicked: (ticket: Ticket, index: Int) -> Unit = { _, _ -> },
    val onAttachmentClicked: (ticket: Ticket) -> Unit = {},
    val onRetryImportClicked: () -> Unit = {},
)
