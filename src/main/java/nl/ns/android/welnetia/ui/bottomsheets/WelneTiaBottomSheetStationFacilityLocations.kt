/*
 * Shows the list of locations for the facility selected in the bottom sheet. It passes the sheet's
 * state-change callback so that the screen can change the sheet.
 */
package nl.ns.android.welnetia.ui.bottomsheets

import androidx.compose.runtime.Composable
import nl.ns.android.welnetia.tray.station.facility.StationFacilityLocationsScreen
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.WelneTiaBottomSheetInteraction

@Composable
fun WelneTiaBottomSheetStationFacilityLocations(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    stationFacilityLocations: BottomSheetContentState.StationFacilityLocations,
) {
    // When no facility is selected, this composable draws nothing.
    stationFacilityLocations.selectedFacility?.let { facility ->
        StationFacilityLocationsScreen(
            facility,
            stationFacilityLocations,
            bottomSheetInteraction.onBottomSheetStateChanged,
        )
    }
}
