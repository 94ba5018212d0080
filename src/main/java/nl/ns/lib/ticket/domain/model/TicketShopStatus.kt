/*
 * Models the shop state as either Open or Closed.
 */
package nl.ns.lib.ticket.domain.model

/**
 * Whether tickets can be bought now; a closed shop carries the reason and description to show.
 */
sealed class TicketShopStatus {
    data object Open : TicketShopStatus()

    /**
     * Both texts are optional, so Closed() with neither is valid.
     */
    data class Closed(
        val reason: String? = null,
        val description: String? = null,
    ) : TicketShopStatus()
}
