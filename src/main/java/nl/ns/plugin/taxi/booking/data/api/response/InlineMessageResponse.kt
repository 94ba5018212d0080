/*
 * Holds an inline message decoded from JSON, with each field bound to its key by serial name.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing buttonText key decodes as null.
 */
@Serializable
data class InlineMessageResponse(
    @SerialName("type")
    val type: InlineMessageType,
    @SerialName("title")
    val title: String,
    @SerialName("text")
    val text: String,
    @SerialName("buttonText")
    val buttonText: String? = null,
)
