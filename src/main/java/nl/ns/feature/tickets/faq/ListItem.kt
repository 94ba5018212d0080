/*
 * Holds a list row's title, an optional description defaulting to empty, and a click handler
 * defaulting to no-op.
 */
package nl.ns.feature.tickets.faq

data class ListItem(
    val title: String,
    val description: String = "",
    val onClick: () -> Unit = {},
)
