/*
 * Button data decoded from JSON; all three fields are required, since none has a default.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateStateButtonResponse(
    val text: String,
    val action: String,
    val url: String,
)
