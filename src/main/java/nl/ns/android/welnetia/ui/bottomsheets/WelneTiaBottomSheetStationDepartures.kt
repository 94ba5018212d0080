/*
 * Shows one station's departures in the bottom sheet by connecting a view model from Koin to the
 * departures screen. The departure state comes from a flow looked up by station code. It is
 * collected as Compose state along with the relative-time setting. Refresh and toggle actions go
 * to the screen as view model method references, and a row selection goes straight to the caller's
 * onOpenJourneyInfo.
 */
package nl.ns.android.welnetia.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import nl.ns.android.welnetia.tray.station.departuretimes.WelneTiaBottomSheetStationDeparturesScreen
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.DepartureTimeSelectedEvent
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.WelneTiaDepartureTimesViewModel
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel

@Composable
fun WelneTiaBottomSheetStationDepartures(
    stationDeparture: BottomSheetContentState.StationDeparture,
    onOpenJourneyInfo: (stationDeparturesEvent: DepartureTimeSelectedEvent, index: Int) -> Unit
) = KoinAndroidContext {
    // The view model is resolved inside KoinAndroidContext, so the lookup uses the Koin context
    // set up by that wrapper.
    val departureTimesViewModel: WelneTiaDepartureTimesViewModel = koinViewModel()
    // The flow is kept by remember and fetched again when the stationUicCode changes.
    val departureTimesStateFlow by remember(stationDeparture.stationUicCode) { mutableStateOf(departureTimesViewModel.getDepartureTimeState(stationDeparture.stationUicCode)) }
    // collectAsState follows whichever flow is remembered now, so a new station code moves the
    // collection to that station's flow.
    val departureTimesState by departureTimesStateFlow.collectAsState()
    // This setting is collected apart from the per-station flow, so flipping it leaves the
    // departure data untouched.
    val showRelativeTimes by departureTimesViewModel.showRelativeTimes.collectAsState()

    WelneTiaBottomSheetStationDeparturesScreen(
        stationDeparture,
        departureTimesState,
        showRelativeTimes,
        remember(departureTimesViewModel) { departureTimesViewModel::onRefresh },
        remember(departureTimesViewModel) { departureTimesViewModel::toggleShowRelativeTimes },
        onOpenJourneyInfo,
    )
}
