/*
 * A traveller's role from the server; description defaults to null when absent.
 */
package nl.ns.lib.ticket.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class TravellerDetailsResponse(
    val role: String,
    val description: String? = null,
)
