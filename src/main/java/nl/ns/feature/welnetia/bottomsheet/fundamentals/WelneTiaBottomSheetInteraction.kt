/*
 * Bundles the callbacks that the bottom sheet uses to report padding, closing, state changes,
 * planner and journey requests, and navigation to its host. Each callback defaults to a private
 * function that does nothing, so a caller only supplies the ones it handles.
 */
package nl.ns.feature.welnetia.bottomsheet.fundamentals

import nl.ns.component.navigation.destinations.Destination
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * Data class equality compares the held function values, so passing a new lambda on each call
 * gives an unequal instance.
 */
data class WelneTiaBottomSheetInteraction(
    val onBottomPaddingChanged: (Float) -> Unit = ::ignoreBottomPadding,
    val onCloseClicked: () -> Unit = ::ignoreCloseClick,
    val onBottomSheetStateChanged: (BottomSheetContentState) -> Unit = ::ignoreSheetStateChange,
    val onOpenTravelPlanner: (TravelRequest) -> Unit = ::ignoreTravelRequest,
    val onOpenJourneyInfo: (DepartureTime, Int) -> Unit = ::ignoreJourneyInfo,
    val onNavigateTo: (Destination) -> Unit = ::ignoreNavigation
)

/**
 * These parameters exist only to match the callback types, and each is ignored.
 */
private fun ignoreBottomPadding(bottomPadding: Float) = Unit
private fun ignoreCloseClick() = Unit
private fun ignoreSheetStateChange(state: BottomSheetContentState) = Unit
private fun ignoreTravelRequest(travelRequest: TravelRequest) = Unit
private fun ignoreJourneyInfo(time: DepartureTime, i: Int) = Unit
private fun ignoreNavigation(destination: Destination) = Unit
