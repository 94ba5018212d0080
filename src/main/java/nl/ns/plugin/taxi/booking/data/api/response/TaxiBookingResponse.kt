/*
 * Maps the JSON field "screen" of a booking reply onto screenResponse with kotlinx serialization.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaxiBookingResponse(
    @SerialName("screen") val screenResponse: ScreenResponse
)
