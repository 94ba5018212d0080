/*
 * Screen is a composable that draws the station departures bottom sheet screen in its Empty state,
 * with a fixed station and absolute times. Every callback it passes is a no-op, so interacting
 * with it changes nothing.
 */
package nl.ns.android.welnetia.tray.station.departuretimes

import androidx.compose.runtime.Composable
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.DepartureTimeSelectedEvent
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.WelneTiaDepartureTimesViewModel

object EmptyStatePreview {

    @Composable
    fun Screen() {
        WelneTiaBottomSheetStationDeparturesScreen(
            departure = BottomSheetContentState.StationDeparture(
                id = 8400206,
                name = "Eindhoven Centraal"
            ),
            state = WelneTiaDepartureTimesViewModel.DepartureTimesState.Empty,
            showRelativeTimes = false,
            onDismissClick = ::onDismissClick,
            onRetryClick = ::onRetryClick,
            onDepartureTimeSelected = ::onDepartureTimeSelected
        )
    }

    private fun onDismissClick() {
        // no-op
    }

    private fun onRetryClick() {
        // no-op
    }

    /**
     * The signature matches the screen's selection callback, which takes the event and a rank.
     * Both are ignored.
     */
    private fun onDepartureTimeSelected(event: DepartureTimeSelectedEvent, rank: Int) {
        // no-op
    }

}
