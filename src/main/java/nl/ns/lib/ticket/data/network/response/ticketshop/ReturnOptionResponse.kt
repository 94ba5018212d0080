/*
 * Serializable return-option data; only hasReturnVariant is required, and absent fields default to
 * false or null.
 */
package nl.ns.lib.ticket.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class ReturnOptionResponse(
    val hasReturnVariant: Boolean,
    val canReturnTravelDateDiffer: Boolean = false,
    val singleTicketProductName: String? = null,
    val returnTicketProductName: String? = null,
)
