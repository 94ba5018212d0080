/*
 * Results that the radar view model emits for the fragment: the plain map, a found train's trip
 * number, or no search result.
 */
package nl.ns.feature.trainradar.ui

sealed class TrainRadarUiState {
    data object Map : TrainRadarUiState()

    data class SearchSuccess(val tripNumber: Int) : TrainRadarUiState()

    data object NoSearchResultsError : TrainRadarUiState()
}
