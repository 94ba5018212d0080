/*
 * Message decoded from JSON: a title, a text and a required nested button.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateStateMessageResponse(
    val title: String,
    val text: String,
    val button: UpdateStateButtonResponse,
)
