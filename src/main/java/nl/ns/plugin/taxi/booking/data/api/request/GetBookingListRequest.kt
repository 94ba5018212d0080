/*
 * Request body carrying the card number, serialized under the key selectedCard; the number may be
 * null.
 */
package nl.ns.plugin.taxi.booking.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetBookingListRequest(
    @SerialName("selectedCard") val cardNumber: String?
)
