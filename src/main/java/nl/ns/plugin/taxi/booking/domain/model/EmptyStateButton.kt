/*
 * Empty-state button pairing a label with a ButtonAction and destination.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class EmptyStateButton(
    val text: String,
    val action: ButtonAction,
    val destination: String,
)
