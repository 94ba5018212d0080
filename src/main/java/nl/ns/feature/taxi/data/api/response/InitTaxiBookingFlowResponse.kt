/*
 * Decodes the flow's first screen from the JSON key "screen" using ScreenResponseSerializer,
 * together with a required startBookingContext string.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InitTaxiBookingFlowResponse(
    @SerialName("screen")
    @Serializable(with = ScreenResponseSerializer::class)
    val screenResponse: ScreenResponse,
    val startBookingContext: String,
)
