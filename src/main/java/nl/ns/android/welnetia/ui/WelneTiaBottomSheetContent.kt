/*
 * Picks the bottom sheet body for the current content state and hands each composable only the
 * callbacks or state it uses. Unknown or unhandled states render nothing.
 */
package nl.ns.android.welnetia.ui

import androidx.compose.runtime.Composable
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState

@Composable
fun WelneTiaBottomSheetContent(
    bottomSheetContentState: BottomSheetContentState,
    frontSheetState: FrontSheetState,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
) {
    // Plain objects are matched by equality, while data-carrying states use is so the smart-cast
    // value can be passed straight to their composables.
    when (bottomSheetContentState) {
        BottomSheetContentState.AroundMe -> WelneTiaBottomSheetAroundMe()

        BottomSheetContentState.Btm -> WelneTiaBottomSheetBTM(
            bottomSheetInteraction = bottomSheetInteraction,
        )

        // The trailing positional false fills the third parameter, which works only because both
        // named arguments before it sit in their declared positions.
        BottomSheetContentState.SharedModality -> WelneTiaBottomSheetSharedModality(
            bottomSheetInteraction = bottomSheetInteraction,
            frontSheetState = frontSheetState,
            false,
        )

        // Like Btm, this state needs only the shared interaction callbacks.
        BottomSheetContentState.PickupPoint -> WelneTiaBottomSheetPickupPoint(
            bottomSheetInteraction = bottomSheetInteraction,
        )

        is BottomSheetContentState.StationDeparture -> WelneTiaBottomSheetStationDepartures(
            bottomSheetContentState = bottomSheetContentState,
            openJourneyInfo = bottomSheetInteraction.onOpenJourneyInfo,
        )

        is BottomSheetContentState.StationFacility -> WelneTiaBottomSheetStationFacility(
            bottomSheetInteraction = bottomSheetInteraction,
        )

        is BottomSheetContentState.StationFacilityDetail -> WelneTiaBottomSheetStationFacilityDetail(
            bottomSheetContentState = bottomSheetContentState,
        )

        is BottomSheetContentState.StationFacilityLocations -> WelneTiaBottomSheetStationFacilityLocations(
            bottomSheetInteraction = bottomSheetInteraction,
            bottomSheetContentState = bottomSheetContentState,
        )

        else -> {
            // Other states show no content
        }
    }
}
