/*
 * Serializable inline message with a type, title and body text; the button text is optional and is
 * null when absent.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class InlineMessageResponse(
    val type: InlineMessageType,
    val title: String,
    val text: String,
    val buttonText: String? = null,
)
