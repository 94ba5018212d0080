/*
 * Provides two previews of the departures screen for one fixed sample station, one in the Empty
 * departure state and one in Loading. Each preview is exposed as a composable lambda value. Both
 * build the same TrainStationDepartures content state, turn train divergence off and wire every
 * callback to its own private no-op function, so nothing the screen triggers has an effect.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.departures

import androidx.compose.runtime.Composable
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.lib.departures.domain.train.DepartureTime

object TrainStationDeparturesScreenPreviews {

    val departuresScreenLambda: @Composable () -> Unit = { departuresScreenContent() }

    @Composable
    private fun departuresScreenContent() {
        // Fixed sample station values; no departures are fetched, because the departure state is
        // passed straight to the screen.
        val previewContentState = BottomSheetContentState.TrainStationDepartures(
            stationCode = 8400206,
            stationName = "Eindhoven Centraal"
        )

        TrainStationDeparturesScreen(
            contentState = previewContentState,
            departureTimesState = WelneTiaDepartureTimesViewModel.DepartureTimesState.Empty,
            trainDivergenceEnabled = false,
            onGoToTrainInstructionsClick = ::ignoreDeparturesFirstAction,
            onMoreDeparturesClick = ::ignoreDeparturesSecondAction,
            onDepartureTimeClick = ::ignoreDeparturesTimeClick,
        )
    }

    private fun ignoreDeparturesFirstAction() = Unit

    private fun ignoreDeparturesSecondAction() = Unit

    /**
     * Matches the screen's departure click signature, which passes the clicked departure and its
     * index; both are ignored.
     */
    private fun ignoreDeparturesTimeClick(departureTime: DepartureTime, index: Int) = Unit

    val loadingScreenLambda: @Composable () -> Unit = { loadingScreenContent() }

    @Composable
    private fun loadingScreenContent() {
        val previewContentState = BottomSheetContentState.TrainStationDepartures(
            stationCode = 8400206,
            stationName = "Eindhoven Centraal"
        )

        // Same setup as the Empty preview; only the departure state differs.
        TrainStationDeparturesScreen(
            contentState = previewContentState,
            departureTimesState = WelneTiaDepartureTimesViewModel.DepartureTimesState.Loading,
            trainDivergenceEnabled = false,
            onGoToTrainInstructionsClick = ::ignoreLoadingFirstAction,
            onMoreDeparturesClick = ::ignoreLoadingSecondAction,
            onDepartureTimeClick = ::ignoreLoadingTimeClick,
        )
    }

    private fun ignoreLoadingFirstAction() = Unit

    private fun ignoreLoadingSecondAction() = Unit

    private fun ignoreLoadingTimeClick(departureTime: DepartureTime, index: Int) = Unit
}
