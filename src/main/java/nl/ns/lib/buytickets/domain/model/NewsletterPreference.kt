/*
 * Serializable record of a checkable text, with a screen reader hint and an expandable part.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class NewsletterPreference(
    val text: String,
    val isChecked: Boolean,
    val screenReaderHint: String,
    val expandable: NewsLetterPreferenceExpandable,
)
