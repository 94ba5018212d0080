/*
 * Models the legacy ticket screens reachable by navigation as a closed set of value types; unlike
 * the other destinations here, it does not extend Destination.
 */
package nl.ns.component.navigation.destinations

import nl.ns.lib.usetickets.legacy.domain.model.Ticket

sealed interface UseTicketsDestinationLegacy {
    data class RetryFailedOrder(val ticket: Ticket) : UseTicketsDestinationLegacy
    data class TicketPdf(
        val ticket: Ticket,
        val selectedTravelEvidence: Int = 0,
        val isAttachment: Boolean = false,
    ) : UseTicketsDestinationLegacy

    data object TermsAndConditions : UseTicketsDestinationLegacy

    /**
     * justPurchased has no default, so callers must always set it.
     */
    data class TicketOrderDetails(
        val orderId: String,
        val orderNumber: String? = null,
        val travellerId: String? = null,
        val justPurchased: Boolean,
    ) : UseTicketsDestinationLegacy
    data object MyTicketsLegacy : UseTicketsDestinationLegacy
}
