/*
 * Shows departure times for one station in the bottom sheet, using a view model supplied by Koin.
 * The departure state flow is fetched per station code and collected together with the
 * relative-time setting. Refresh and toggle actions go back to the view model, while journey-info
 * selections are passed up to the caller.
 */
package nl.ns.android.welnetia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import nl.ns.android.welnetia.tray.station.departuretimes.DepartureTimeSelectedEvent
import nl.ns.android.welnetia.tray.station.departuretimes.WelneTiaBottomSheetStationDeparturesScreen
import nl.ns.android.welnetia.tray.station.departuretimes.WelneTiaDepartureTimesViewModel
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun WelneTiaBottomSheetStationDepartures(
    stationDeparture: BottomSheetContentState.StationDeparture,
    onOpenJourneyInfo: (DepartureTimeSelectedEvent, Int) -> Unit
) {
    KoinAndroidContext {
        val viewModel = koinViewModel<WelneTiaDepartureTimesViewModel>()
        // The departure flow is kept across recompositions and created again when the station
        // code changes.
        val departureTimeFlow by remember(stationDeparture.stationUicCode) {
            mutableStateOf(viewModel.getDepartureTimeState(stationDeparture.stationUicCode))
        }
        // Because no initial value is given, this flow is a StateFlow and its current value shows
        // at once; after a station change, collection switches to the new flow.
        val departureTimeState = departureTimeFlow.collectAsState().value
        val showRelativeTimes = viewModel.showRelativeTimes.collectAsState().value
        WelneTiaBottomSheetStationDeparturesScreen(
            stationDeparture = stationDeparture,
            departureTimeState = departureTimeState,
            showRelativeTimes = showRelativeTimes,
            onRefresh = { viewModel.onRefresh() },
            onToggleShowRelativeTimes = { viewModel.toggleShowRelativeTimes() },
            onOpenJourneyInfo = onOpenJourneyInfo
        )
    }
}
