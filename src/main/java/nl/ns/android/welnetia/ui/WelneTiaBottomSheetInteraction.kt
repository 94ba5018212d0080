/*
 * Groups the callbacks a bottom sheet uses to report padding, closing, content state changes and
 * navigation requests, so a single value can be passed down instead of six separate lambdas.
 */
package nl.ns.android.welnetia.ui

import nl.ns.android.welnetia.tray.station.departuretimes.DepartureTimeSelectedEvent
import nl.ns.component.navigation.destinations.Destination
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * Every handler defaults to a no-op, so callers set only the ones they need. As a data class, its
 * equality compares the lambda instances.
 */
data class WelneTiaBottomSheetInteraction(
    val onBottomPaddingChanged: (Float) -> Unit = {},
    val onCloseClicked: () -> Unit = {},
    val onBottomSheetStateChanged: (BottomSheetContentState) -> Unit = {},
    val onOpenTravelPlanner: (TravelRequest) -> Unit = {},
    val onOpenJourneyInfo: (DepartureTimeSelectedEvent, Int) -> Unit = { _, _ -> },
    val onNavigateTo: (Destination) -> Unit = {},
)
