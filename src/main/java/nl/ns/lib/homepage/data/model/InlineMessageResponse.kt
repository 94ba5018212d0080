/*
 * Inline message carrying type, title and text.
 */
package nl.ns.lib.homepage.data.model

import nl.ns.framework.json.JsonClass
import kotlinx.serialization.Serializable

@JsonClass
@Serializable
data class InlineMessageResponse(
    val type: InlineMessageTypeResponse,
    val title: String,
    val text: String,
    val button: ButtonResponse? = null
)
