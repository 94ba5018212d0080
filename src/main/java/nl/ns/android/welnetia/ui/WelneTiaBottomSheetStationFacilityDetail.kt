/*
 * Shows the detail of one selected facility location. On each resume the view model is told which
 * station, facility and location to load, and the screen draws whatever facility data its LiveData
 * then holds.
 */
package nl.ns.android.welnetia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Lifecycle
import nl.ns.android.welnetia.tray.station.facility.WelneTiaStationFacilityDetailViewModel
import nl.ns.android.welnetia.tray.station.facility.StationFacilityDetailScreen
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel

@Composable
fun WelneTiaBottomSheetStationFacilityDetail(stationFacilityDetail: BottomSheetContentState.StationFacilityDetail) {
    KoinAndroidContext {
        val viewModel: WelneTiaStationFacilityDetailViewModel = koinViewModel()
        OnLifecycleEvent { _, event ->
            when (event) {
                // Loading on ON_RESUME, not once, means the data is requested again each time the
                // screen comes back to the foreground. All other lifecycle events are ignored.
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.onFacilityUpdated(
                        stationFacilityDetail.stationUicCode,
                        stationFacilityDetail.selectedFacility,
                        stationFacilityDetail.selectedLocation
                    )
                }
                else -> {}
            }
        }
        val selectedFacilityData = viewModel.selectedFacilityData.observeAsState().value
        // Until the LiveData has a value, observeAsState yields null and nothing is drawn.
        selectedFacilityData?.let { StationFacilityDetailScreen(it) }
    }
}
