/*
 * Holds a serializable newsletter preference: its display text, checked state, screen reader hint
 * and an expandable part.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NewsletterPreferenceResponse(
    val text: String,
    val isChecked: Boolean,
    val screenReaderHint: String,
    val expandable: NewsLetterPreferenceExpandableResponse,
)
