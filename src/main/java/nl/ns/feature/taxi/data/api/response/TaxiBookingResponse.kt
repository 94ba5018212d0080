/*
 * Decodes a booking payload, reading its JSON "screen" key into screenResponse.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaxiBookingResponse(
    @SerialName("screen")
    val screenResponse: ScreenResponse,
)
