/*
 * Serializable highlight box data where the icon id becomes null when absent and the type is read
 * from the JSON key "type".
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HighlightBoxResponse(
    val nesIconId: String? = null,
    val text: String,
    val highlightedText: String,
    @SerialName(value = "type") val nesHighlightBoxType: String,
)
