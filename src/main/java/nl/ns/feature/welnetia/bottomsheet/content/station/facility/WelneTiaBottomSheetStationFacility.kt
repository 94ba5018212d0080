/*
 * Wires up the station facility bottom sheet: it gets its view model and the travel-request
 * modifier from Koin, then draws the screen only once the collected UI state has a station. User
 * actions go back out through the bottom-sheet interaction. Planning from here builds a modified
 * travel request with the station as its origin. Departure times switches the sheet to that
 * station's departures. A facility tap first tells the view model, then switches the sheet to a
 * detail or location-list state, depending on how many locations the facility has.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.WelneTiaBottomSheetInteraction
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun WelneTiaBottomSheetStationFacility(bottomSheetInteraction: WelneTiaBottomSheetInteraction) {
    // The Koin lookups below run inside this context.
    KoinAndroidContext {
        val viewModel: WelneTiaStationFacilityViewModel = koinViewModel()
        val modifyTravelRequest = koinInject<ModifyTravelRequest>()

        WelneTiaBottomSheetStationFacilityContent(
            viewModel = viewModel,
            bottomSheetInteraction = bottomSheetInteraction,
            modifyTravelRequest = modifyTravelRequest
        )
    }
}

@Composable
private fun WelneTiaBottomSheetStationFacilityContent(
    viewModel: WelneTiaStationFacilityViewModel,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    modifyTravelRequest: ModifyTravelRequest
) {
    // Reading value makes this composable recompose on each new state, and the interaction lambdas
    // below close over this snapshot of uiState and station.
    val uiState = viewModel.uiState.collectAsState().value
    // While station is null nothing is drawn, so no callback can fire without a station to plan
    // from or show departures for.
    uiState.station?.let { station ->
        StationFacilityScreen(
            uiState = uiState,
            stationFacilityUiState = viewModel.stationFacilitiesState,
            interactions = StationFacilityInteraction(
                onPlanFromHereButtonClicked = {
                    bottomSheetInteraction.onOpenTravelPlanner(
                        modifyTravelRequest(
                            ModifyTravelRequest.ModifyAction.ChangeLocation(
                                station = station,
                                locationType = ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.FROM,
                            )
                        )
                    )
                },
                onGoToDepartureTimesClicked = {
                    bottomSheetInteraction.onBottomSheetStateChanged(
                        BottomSheetContentState.StationDeparture(
                            stationCode = station.uicCode,
                            stationName = station.name,
                        )
                    )
                },
                onFacilityClicked = { selectedFacility ->
                    viewModel.onFacilityClicked(selectedFacility)
                    uiState.welneTiaStation?.let { currentStation ->
                        val stationStopCode = currentStation.stopCode
                        // The view model has already been told of the tap even if welneTiaStation
                        // is null; since this when has no else branch, a facility that matches
                        // neither check leaves the sheet unchanged.
                        when {
                            // With a single location the list step is skipped and the detail sheet
                            // opens on locations.first().
                            selectedFacility.hasOnlyOneLocation() -> {
                                bottomSheetInteraction.onBottomSheetStateChanged(
                                    BottomSheetContentState.StationFacilityDetail(
                                        stationStopCode = stationStopCode,
                                        welneTiaStation = currentStation,
                                        selectedFacility = selectedFacility,
                                        selectedLocation = selectedFacility.locations.first(),
                                    )
                                )
                            }
                            selectedFacility.hasMoreThanOneLocation() -> {
                                bottomSheetInteraction.onBottomSheetStateChanged(
                                    BottomSheetContentState.StationFacilityLocations(
                                        stationStopCode = stationStopCode,
                                        welneTiaStation = currentStation,
                                        selectedFacility = selectedFacility,
                                    )
                                )
                            }
                        }
                    }
                }
            )
        )
    }
}
