/*
 * Holds the type, title and body text of an inline message.
 */
package nl.ns.plugin.cotraveldiscount.domain

data class InlineMessageSection(
    val type: String,
    val title: String,
    val text: String,
)
