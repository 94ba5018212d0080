/*
 * Serializable return-option data; only hasReturnVariant must be present when decoding, and the
 * other fields fall back to false or null.
 */
package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import kotlinx.serialization.Serializable

@Serializable
data class ReturnOptionResponse(
    val hasReturnVariant: Boolean,
    val canReturnTravelDateDiffer: Boolean = false,
    val singleTicketProductName: String? = null,
    val returnTicketProductName: String? = null,
)
