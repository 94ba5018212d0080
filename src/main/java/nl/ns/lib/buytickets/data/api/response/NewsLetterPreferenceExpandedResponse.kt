/*
 * Decoded expanded newsletter preference: text, a list of content strings and a link, all
 * required.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NewsLetterPreferenceExpandedResponse(
    val text: String,
    val contents: List<String>,
    val link: LinkResponse,
)
