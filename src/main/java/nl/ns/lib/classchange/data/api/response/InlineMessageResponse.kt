/*
 * Serializable inline message carrying a severity type, a title and a text.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * The button defaults to null, so payloads that lack it still decode.
 */
@Serializable
@JsonClass
internal data class InlineMessageResponse(
    val type: InlineMessageType,

    val title: String,

    val text: String,

    val button: ButtonResponse? = null,
)
