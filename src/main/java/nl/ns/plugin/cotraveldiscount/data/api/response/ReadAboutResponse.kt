/*
 * Serializable read-about entry; decoding fails unless text, url and nesIconId are all present.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ReadAboutResponse(
    val text: String,
    val url: String,
    val nesIconId: String,
)
