/*
 * Describes the button nested in an EmptyStateMessage: its label, action and destination string.
 */
package nl.ns.feature.taxi.domain.model

data class EmptyStateButton(
    val text: String,
    val action: ButtonAction,
    val destination: String
)
