/*
 * Expanded state: text, an ordered list of content strings, and a Link, which must itself be
 * serializable.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class NewsLetterPreferenceExpanded(
    val text: String,
    val contents: List<String>,
    val link: Link
)
