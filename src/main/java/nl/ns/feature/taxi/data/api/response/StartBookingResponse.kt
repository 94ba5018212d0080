/*
 * Start-booking reply, where the JSON "screen" key is decoded by ScreenResponseSerializer and
 * confirmBookingContext stays a plain string.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartBookingResponse(
    @SerialName("screen") @Serializable(ScreenResponseSerializer::class) val screenResponse: ScreenResponse,
    val confirmBookingContext: String,
)
