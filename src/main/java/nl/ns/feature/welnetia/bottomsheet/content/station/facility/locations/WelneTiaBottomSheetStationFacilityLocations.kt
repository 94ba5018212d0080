/*
 * Shows the facility locations screen for the selected facility in a bottom sheet state.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.locations

import androidx.compose.runtime.Composable
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.fundamentals.WelneTiaBottomSheetInteraction

@Composable
fun WelneTiaBottomSheetStationFacilityLocations(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    trainStationFacilityLocations: BottomSheetContentState.TrainStationFacilityLocations
) {
    // When no facility is selected nothing is emitted. Otherwise the screen gets the bottom sheet
    // interaction's state-change callback.
    trainStationFacilityLocations.selectedFacility?.let { place ->
        StationFacilityLocationsScreen(
            place,
            trainStationFacilityLocations,
            bottomSheetInteraction.onBottomSheetStateChanged
        )
    }
}
