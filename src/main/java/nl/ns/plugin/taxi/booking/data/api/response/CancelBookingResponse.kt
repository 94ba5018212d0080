/*
 * Models the decoded cancellation reply: the JSON key "cancellability" maps to
 * cancellabilityResponse, and errorMessage becomes null when absent.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelBookingResponse(
    val title: String,
    val text: String,
    val errorMessage: String? = null,
    @SerialName("cancellability") val cancellabilityResponse: CancellabilityResponse,
)
