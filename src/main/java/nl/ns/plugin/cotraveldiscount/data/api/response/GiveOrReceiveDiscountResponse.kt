/*
 * Wrapper that reads the JSON key "screen" into screenResponse, which is typed as the
 * ScreenResponse interface.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GiveOrReceiveDiscountResponse(
    @SerialName("screen")
    val screenResponse: ScreenResponse
)
