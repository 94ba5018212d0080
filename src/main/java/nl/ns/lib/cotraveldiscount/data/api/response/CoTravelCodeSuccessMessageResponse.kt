/*
 * Decodes the required "title" and "body" strings of a JSON object into one message; neither field
 * has a default.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CoTravelCodeSuccessMessageResponse(
    @SerialName("title")
    val title: String,
    @SerialName("body")
    val body: String,
)
