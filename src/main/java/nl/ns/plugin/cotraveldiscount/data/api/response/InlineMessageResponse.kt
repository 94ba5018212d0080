/*
 * A serializable inline message with a type, title and text, all of them required.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class InlineMessageResponse(
    val type: String,
    val title: String,
    val text: String,
)
