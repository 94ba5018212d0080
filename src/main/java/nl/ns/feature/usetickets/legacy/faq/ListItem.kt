/*
 * Holds one FAQ list entry; outside code can read only its title.
 */
package nl.ns.feature.usetickets.legacy.faq

internal data class ListItem(
    val title: String,
    private val description: String = "",
    private val onClick: () -> Unit = {}
)
