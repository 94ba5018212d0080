/*
 * Pairs a display text with a URL, used for alert buttons.
 */
package nl.ns.lib.inappalerting.domain.model

data class TextUrlPair(
    val text: String,
    val url: String
)
