/*
 * Nests both an expanded and a collapsed model, so one serialized object carries both states
 * together.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class NewsLetterPreferenceExpandable(
    val expanded: NewsLetterPreferenceExpanded,
    val collapsed: NewsLetterPreferenceCollapsed
)
