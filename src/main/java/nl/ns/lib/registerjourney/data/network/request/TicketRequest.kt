/*
 * Serializable ticket payload: a required type under the key "type" and an optional number under
 * "number".
 */
package nl.ns.lib.registerjourney.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TicketRequest(
    @SerialName("type")
    val ticketType: TicketTypeRequest,
    @SerialName("number")
    val ticketNumber: String? = null
)
