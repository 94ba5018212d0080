/*
 * Shows the locations of one facility and passes the sheet's state-change callback straight
 * through, so choosing a location switches the bottom sheet content.
 */
package nl.ns.android.welnetia.ui

import androidx.compose.runtime.Composable
import nl.ns.android.welnetia.tray.station.facility.StationFacilityLocationsScreen
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState

@Composable
fun WelneTiaBottomSheetStationFacilityLocations(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    stationFacilityLocations: BottomSheetContentState.StationFacilityLocations,
) {
    // Without a selected facility this composable draws nothing.
    stationFacilityLocations.selectedFacility?.let { stationFacility ->
        StationFacilityLocationsScreen(
            stationFacility = stationFacility,
            stationFacilityLocations = stationFacilityLocations,
            onStationFacilityLocationSelected = bottomSheetInteraction.onBottomSheetStateChanged
        )
    }
}
