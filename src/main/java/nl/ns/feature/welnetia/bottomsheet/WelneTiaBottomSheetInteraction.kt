/*
 * Bundles the bottom sheet's outgoing callbacks into one value that can be passed as a unit.
 */
package nl.ns.feature.welnetia.bottomsheet

import nl.ns.component.navigation.destinations.Destination
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.DepartureTimeSelectedEvent
import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * Each callback defaults to a no-op lambda, so a caller supplies only the handlers it needs and
 * other events are ignored.
 */
data class WelneTiaBottomSheetInteraction(
    val onBottomPaddingChanged: (Float) -> Unit = {},
    val onCloseClicked: () -> Unit = {},
    val onBottomSheetStateChanged: (BottomSheetContentState) -> Unit = {},
    val onOpenTravelPlanner: (travelRequest: TravelRequest) -> Unit = {},
    val onOpenJourneyInfo: (journeyInfo: DepartureTimeSelectedEvent, screenCounter: Int) -> Unit = { _, _ -> },
    val onNavigateTo: (destination: Destination) -> Unit = {}
)
