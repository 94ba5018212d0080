package nl.ns.feature.usetickets.legacy.faq

/**
 * The actions of the [TicketNotReceivedFaqScreen]; each does nothing unless the screen's host sets
 * it.
 */
data class TicketNotReceivedFaqScreenInteraction(
    val onBackButtonClicked: () -> Unit = {},
    val onCustomerServiceLinkClicked: () -> Unit = {},
)
