/*
 * Carries an optional card number, serialized under the JSON key selectedCard.
 */
package nl.ns.feature.taxi.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetBookingListRequest(
    @SerialName("selectedCard") val cardNumber: String?,
)
