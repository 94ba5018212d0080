/*
 * Groups a title, body text and a button for an update-state message.
 */
package nl.ns.plugin.cotraveldiscount.domain

data class UpdateStateMessageSection (
    val title: String,
    val text: String,
    val button: UpdateStateButtonSection
)
