/*
 * Chooses which bottom-sheet body to draw from the current BottomSheetContentState and hands each
 * body only the interaction objects it needs. The caller owns all state and callbacks, and this
 * function just routes them, so a state change makes the composable recompose into a different
 * body.
 */
package nl.ns.android.welnetia.ui.bottomsheets

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.WelneTiaBottomSheetAroundMe
import nl.ns.feature.welnetia.bottomsheet.content.btm.WelneTiaBottomSheetBTM
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.WelneTiaBottomSheetPickupPoint
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.WelneTiaBottomSheetStationFacility
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction

@Composable
fun WelneTiaBottomSheetContent(
    bottomSheetContentState: BottomSheetContentState,
    frontSheetState: FrontSheetState,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    setMessageToastInteraction: (MessageToastInteraction) -> Unit
) {
    // Object states are matched by equality; the states with data are matched with `is`, so a
    // smart cast lets their data pass through to the body.
    when (bottomSheetContentState) {
        // Only this branch receives searchAndFilterInteraction.
        BottomSheetContentState.AroundMe -> WelneTiaBottomSheetAroundMe(
            searchAndFilterInteraction = searchAndFilterInteraction,
            frontSheetState = frontSheetState
        )
        BottomSheetContentState.Btm -> WelneTiaBottomSheetBTM(bottomSheetInteraction)
        // The wrapping lambda skips null toasts, so setMessageToastInteraction is only called with
        // non-null values.
        BottomSheetContentState.SharedModality -> WelneTiaBottomSheetSharedModality(
            bottomSheetInteraction,
            frontSheetState,
            { toast -> toast?.let(setMessageToastInteraction) }
        )
        // From here on, StationDeparture gets only the onOpenJourneyInfo callback, not the whole
        // interaction, and StationFacilityDetail gets its state alone.
        BottomSheetContentState.PickupPoint -> WelneTiaBottomSheetPickupPoint(bottomSheetInteraction)
        is BottomSheetContentState.StationFacility -> WelneTiaBottomSheetStationFacility(bottomSheetInteraction)
        is BottomSheetContentState.StationDeparture -> WelneTiaBottomSheetStationDepartures(
            bottomSheetContentState = bottomSheetContentState,
            openJourneyInfo = bottomSheetInteraction.onOpenJourneyInfo
        )
        is BottomSheetContentState.StationFacilityDetail -> WelneTiaBottomSheetStationFacilityDetail(bottomSheetContentState = bottomSheetContentState)
        is BottomSheetContentState.StationFacilityLocations -> WelneTiaBottomSheetStationFacilityLocations(bottomSheetInteraction, bottomSheetContentState)
    }
}
