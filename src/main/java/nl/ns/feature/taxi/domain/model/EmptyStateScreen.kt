/*
 * A Screen variant holding a title and one EmptyStateMessage, which in turn holds the button.
 */
package nl.ns.feature.taxi.domain.model

data class EmptyStateScreen(
    val title: String,
    val message: EmptyStateMessage
) : Screen
