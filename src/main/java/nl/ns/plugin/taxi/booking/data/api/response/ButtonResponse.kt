/*
 * Decodes a button's label; the screen-reader loading text may be missing from JSON and then
 * defaults to null.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ButtonResponse(
    @SerialName("text")
    val text: String,
    @SerialName("loadingContentScreenReaderText")
    val loadingContentScreenReaderText: String? = null,
)
