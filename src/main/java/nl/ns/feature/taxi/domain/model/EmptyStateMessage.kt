/*
 * Groups a title and body text with exactly one non-null EmptyStateButton.
 */
package nl.ns.feature.taxi.domain.model

data class EmptyStateMessage(
    val title: String,
    val text: String,
    val button: EmptyStateButton
)
