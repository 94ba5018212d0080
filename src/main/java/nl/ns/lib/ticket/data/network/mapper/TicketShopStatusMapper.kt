package nl.ns.lib.ticket.data.network.mapper

import java.util.Locale
import nl.ns.android.mobiletickets.domain.status.TicketShopStatusResponse
import nl.ns.android.mobiletickets.domain.status.TicketShopStatus

class TicketShopStatusMapper() {
    /**
     * Only "CLOSED", compared case-insensitively with a fixed locale, closes the shop; any other
     * status means open.
     */
    fun map(data: TicketShopStatusResponse) = when (data.status.uppercase(Locale.US)) {
        "CLOSED" -> TicketShopStatus.Closed(
            reason = data.reason,
            description = data.description,
        )

        else -> TicketShopStatus.Open
    }
}
