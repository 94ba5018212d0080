/*
 * Serializable highlight box holding text, its highlighted part, optional icon id and type string.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class HighlightBox(
    val nesIconId: String?,
    val text: String,
    val highlightedText: String,
    val nesHighlightBoxType: String,
)
