/*
 * Decoded button: title is required, while action and destination default to null when absent.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
internal data class ButtonResponse(
    val title: String,
    val action: String? = null,
    val destination: String? = null
)
