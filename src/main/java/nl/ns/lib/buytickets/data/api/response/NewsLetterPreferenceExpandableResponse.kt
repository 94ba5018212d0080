/*
 * Holds the expanded and collapsed newsletter preference payloads; both fields must be present
 * when decoding.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NewsLetterPreferenceExpandableResponse(
    val expanded: NewsLetterPreferenceExpandedResponse,
    val collapsed: NewsLetterPreferenceCollapsedResponse,
)
