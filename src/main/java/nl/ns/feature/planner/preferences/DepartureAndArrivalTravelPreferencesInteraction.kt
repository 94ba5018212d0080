/*
 * Groups the callbacks for every travel-preference change, so a caller passes one object instead
 * of eight lambdas. Each callback defaults to a no-op, so callers supply only the ones they
 * handle.
 */
package nl.ns.feature.planner.preferences

import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions

/**
 * As a data class, two instances compare equal when they hold the same lambda references.
 */
data class DepartureAndArrivalTravelPreferencesInteraction(
    val onModalityChipClicked: (terminus: Terminus, modality: PlannableModality) -> Unit = { _, _ -> },
    val onChangeoverTimeChange: (minutes: Int) -> Unit = {},
    val onViaStationClicked: () -> Unit = {},
    val onViaStationCleared: () -> Unit = {},
    val onPublicTransportModalityClicked: (selectablePublicTransportModality: TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality) -> Unit = {},
    val onAccessibilityCheckedChange: (checked: Boolean) -> Unit = {},
    val onHideTrainsWithReservationCheckedChange: (checked: Boolean) -> Unit = {},
    val onShowRegionalTrainsOnlyCheckedChange: (checked: Boolean) -> Unit = {},
)
