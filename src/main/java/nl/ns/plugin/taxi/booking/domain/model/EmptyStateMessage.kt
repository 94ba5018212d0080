/*
 * Empty-state message combining title and text with exactly one EmptyStateButton.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class EmptyStateMessage(
    val title: String,
    val text: String,
    val button: EmptyStateButton,
)
