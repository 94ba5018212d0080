/*
 * Holds the taxi-booking empty-state callbacks; both default to no-ops, so callers can pass only
 * the ones they handle.
 */
package nl.ns.feature.taxi.ui.configurebooking

import nl.ns.feature.taxi.domain.model.ButtonAction

data class TaxiBookingEmptyStateInteraction(
    val onCloseButtonClicked: () -> Unit = {},
    val onEmptyStateButtonClicked: (ButtonAction, String) -> Unit = { _, _ -> },
)
