/*
 * Ticket types that can be sent in a TicketRequest, each serialized by its enum name.
 */
package nl.ns.lib.registerjourney.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class TicketTypeRequest {
    OV_CHIPCARD,

    /**
     * Written without the underscore as INDIVIDUALTICKET, unlike OV_CHIPCARD, which keeps its
     * name.
     */
    @SerialName("INDIVIDUALTICKET")
    INDIVIDUAL_TICKET
}
