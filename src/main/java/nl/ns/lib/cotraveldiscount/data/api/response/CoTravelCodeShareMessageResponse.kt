/*
 * Wraps the set of share messages that kotlinx.serialization reads from a JSON object's "default"
 * key.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CoTravelCodeShareMessageResponse(
    @SerialName("default")
    val default: CoTravelCodeShareMessagesResponse,
)
