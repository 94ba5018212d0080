/*
 * Shows the detail screen for one selected station facility. The view model gets the stop code,
 * station, facility and location from the sheet state. The screen appears only once the view
 * model's selectedFacility LiveData holds a value.
 */
package nl.ns.android.welnetia.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import nl.ns.android.welnetia.tray.station.facility.StationFacilityDetailScreen
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.WelneTiaStationFacilityDetailViewModel
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel

@Composable
fun WelneTiaBottomSheetStationFacilityDetail(stationFacilityDetail: BottomSheetContentState.StationFacilityDetail) = KoinAndroidContext {
    koinViewModel<WelneTiaStationFacilityDetailViewModel>().apply {
        // This call is not wrapped in an effect, so it runs again on every recomposition of this
        // block, not just when the inputs change.
        onFacilityUpdated(
            stationFacilityDetail.stationStopCode,
            stationFacilityDetail.welneTiaStation,
            stationFacilityDetail.selectedFacility,
            stationFacilityDetail.selectedLocation,
        )
        // Until the LiveData emits a non-null facility, nothing is drawn.
        selectedFacility.observeAsState().value?.let { StationFacilityDetailScreen(it) }
    }
}
