/*
 * Groups the click callbacks of an order confirmation screen, each defaulting to a no-op so
 * callers pass only the ones they need.
 */
package nl.ns.android.mobiletickets.viewtickets.details.ui

import nl.ns.android.mobiletickets.domain.Ticket

data class OrderConfirmationInteraction(
    val onTicketClicked: (Ticket, Int) -> Unit = { _, _ -> },
    val onAttachmentClicked: (Ticket) -> Unit = {},
    val onRetryImportClicked: () -> Unit = {},
)
