/*
 * A serializable traveler that holds initials and last name under matching fixed JSON keys.
 */
package nl.ns.lib.ticket.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BuyTicketRequestTraveler(

    @SerialName("initials")
    val initials: String,

    @SerialName("lastName")
    val lastName: String
)
