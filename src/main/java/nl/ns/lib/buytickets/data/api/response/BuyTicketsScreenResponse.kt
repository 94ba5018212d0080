/*
 * Maps the required JSON "screen" object to screenResponse and the optional "tracking" object to
 * trackingResponse, which is null when that key is absent.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuyTicketsScreenResponse(
    @SerialName("screen")
    val screenResponse: ScreenResponse,

    @SerialName("tracking")
    override val trackingResponse: TrackingResponse? = null
) : BuyTicketsResponse
