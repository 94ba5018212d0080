/*
 * Decoded cancel-booking reply: title, text, an error message that may be absent, and
 * cancellability.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelBookingResponse(
    val title: String,
    val text: String,
    val errorMessage: String? = null,
    @SerialName("cancellability") val cancellabilityResponse: CancellabilityResponse,
)
