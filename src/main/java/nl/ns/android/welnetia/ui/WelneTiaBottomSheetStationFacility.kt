/*
 * Shows the station facilities bottom sheet content. The public composable gets a view model and a
 * travel-request builder from Koin. The private content composable draws the screen only once the
 * collected UI state holds a station. User actions become calls on the supplied bottom sheet
 * interaction: opening the travel planner with the station as origin, or switching the sheet to
 * departures, to one facility location or to a list of its locations.
 */
package nl.ns.android.welnetia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import nl.ns.android.welnetia.tray.station.facility.WelneTiaStationFacilityViewModel
import nl.ns.android.welnetia.tray.station.facility.StationFacilityInteraction
import nl.ns.android.welnetia.tray.station.facility.StationFacilityScreen
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun WelneTiaBottomSheetStationFacility(bottomSheetInteraction: WelneTiaBottomSheetInteraction) {
    // Wrapping in KoinAndroidContext gives koinViewModel and koinInject a Koin context to resolve
    // from inside this composition.
    KoinAndroidContext {
        val viewModel: WelneTiaStationFacilityViewModel = koinViewModel()
        val modifyTravelRequest: ModifyTravelRequest = koinInject()
        WelneTiaBottomSheetStationFacilityContent(
            viewModel = viewModel,
            bottomSheetInteraction = bottomSheetInteraction,
            modifyTravelRequest = modifyTravelRequest
        )
    }
}

/**
 * Takes its dependencies as parameters. The from-here callback logs the tracking event first, then
 * opens the travel planner with a request built by modifyTravelRequest that sets this station as
 * the FROM location.
 */
@Composable
private fun WelneTiaBottomSheetStationFacilityContent(
    viewModel: WelneTiaStationFacilityViewModel,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    modifyTravelRequest: ModifyTravelRequest,
) {
    // collectAsState makes this composable recompose each time the view model's state flow emits a
    // new value.
    val uiState = viewModel.uiState.collectAsState().value
    // While the state has no station nothing is drawn, so every callback below can rely on the
    // non-null station captured here.
    uiState.station?.let { station ->
        StationFacilityScreen(
            state = uiState,
            stationFacilitiesState = viewModel.stationFacilitiesState,
            stationFacilityInteraction = StationFacilityInteraction(
                onFromHereButtonClicked = {
                    viewModel.trackPlanYourJourneyFromHere()
                    bottomSheetInteraction.onOpenTravelPlanner(
                        modifyTravelRequest(
                            ModifyTravelRequest.ModifyAction.ChangeLocation(
                                station,
                                ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.FROM
                            )
                        )
                    )
                },
                onStationSelected = {
                    bottomSheetInteraction.onBottomSheetStateChanged(
                        BottomSheetContentState.StationDeparture(
                            station.uicCode,
                            station.name
                        )
                    )
                },
                onStationFacilitySelected = { selectedFacility ->
                    if (selectedFacility.hasOnlyOneLocation()) {
                        // A facility with a single location skips the location list and opens its
                        // detail directly. first() is reached only after hasOnlyOneLocation
                        // returned true.
                        bottomSheetInteraction.onBottomSheetStateChanged(
                            BottomSheetContentState.StationFacilityDetail(
                                station.uicCode,
                                selectedFacility,
                                selectedFacility.locations.first()
                            )
                        )
                    } else if (selectedFacility.hasMoreThanOneLocation()) {
                        // With several locations the sheet shows the list to choose from. If
                        // neither check is true, the tap changes nothing.
                        bottomSheetInteraction.onBottomSheetStateChanged(
                            BottomSheetContentState.StationFacilityLocations(
                                station.uicCode,
                                selectedFacility
                            )
                        )
                    }
                }
            )
        )
    }
}
