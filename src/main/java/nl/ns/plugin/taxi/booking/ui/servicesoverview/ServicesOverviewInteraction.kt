/*
 * Holds the screen's user-action callbacks, each defaulting to a no-op so callers set only the
 * ones they need.
 */
package nl.ns.plugin.taxi.booking.ui.servicesoverview

data class ServicesOverviewInteraction(
    val onBackClicked: () -> Unit = {},
    val onExternalTaxiServiceClicked: (String) -> Unit = {},
    val onNsBusinessCardTaxiClicked: () -> Unit = {},
    val onEmptyStateButtonClicked: () -> Unit = {}
)
