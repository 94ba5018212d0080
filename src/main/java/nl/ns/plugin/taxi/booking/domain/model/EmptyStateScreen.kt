/*
 * Screen implementation showing a titled EmptyStateMessage, which nests its button.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class EmptyStateScreen(
    val title: String,
    val message: EmptyStateMessage,
) : Screen
