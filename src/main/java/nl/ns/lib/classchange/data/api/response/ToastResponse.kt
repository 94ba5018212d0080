/*
 * Serializable toast payload with a type, its text and an optional button.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
internal data class ToastResponse(
    val type: String,
    val text: String,
    val button: ButtonResponse?
)
