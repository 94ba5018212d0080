/*
 * Serializable model holding only the text of the collapsed newsletter preference.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class NewsLetterPreferenceCollapsed(
    val text: String
)
