/*
 * Holds one share message per language from the JSON keys "nl" and "en"; decoding fails if either
 * key is missing.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CoTravelCodeShareMessagesResponse(
    @SerialName("nl")
    val nl: CoTravelLocalizedShareMessageResponse,
    @SerialName("en")
    val en: CoTravelLocalizedShareMessageResponse,
)
