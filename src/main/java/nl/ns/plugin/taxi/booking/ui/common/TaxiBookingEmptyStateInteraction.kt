/*
 * Holds callbacks for the empty-state top-bar action and button; both default to no-ops.
 */
package nl.ns.plugin.taxi.booking.ui.common

import nl.ns.plugin.taxi.booking.domain.model.ButtonAction

data class TaxiBookingEmptyStateInteraction(
    val onTopBarActionClicked: () -> Unit = {},
    val onEmptyStateButtonClicked: (ButtonAction, String) -> Unit = { _, _ -> }
)
