/*
 * A kotlinx serializable link with its text and URL, plus an icon id that stays null when the JSON
 * leaves it out.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class LinkResponse(
    val text: String,
    val url: String,
    val nesIconId: String? = null,
)
