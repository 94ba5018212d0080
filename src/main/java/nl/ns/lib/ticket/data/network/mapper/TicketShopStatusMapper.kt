/*
 * Maps the ticket shop status response to Closed, with its reason and description, or to Open for
 * every other status value.
 */
package nl.ns.lib.ticket.data.network.mapper

import java.util.Locale
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketShopStatusResponse
import nl.ns.lib.ticket.domain.model.TicketShopStatus

class TicketShopStatusMapper() {
    /**
     * Uppercasing with Locale.US lets "closed" match whatever the device locale is.
     */
    fun map(data: TicketShopStatusResponse) = when (data.status.uppercase(Locale.US)) {
        "CLOSED" -> TicketShopStatus.Closed(
            reason = data.reason,
            description = data.description,
        )

        else -> TicketShopStatus.Open
    }
}
