package nl.ns.android.welnetia.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import nl.ns.android.welnetia.tray.station.facility.WelneTiaStationFacilityViewModel
import nl.ns.android.welnetia.tray.station.facility.StationFacilityInteraction
import nl.ns.android.welnetia.tray.station.facility.StationFacilityScreen
import nl.ns.android.welnetia.ui.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope

/**
 * Resolves the view model and the travel-request modifier from Koin, then hands them to the
 * private content composable.
 */
@Composable
internal fun WelneTiaBottomSheetStationFacility(
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
) {
    KoinAndroidContext {
        val viewModel = koinViewModel<WelneTiaStationFacilityViewModel>()
        val koinScope = currentKoinScope()
        // Keyed on the scope, so the use case is fetched once per scope rather than on each
        // recomposition.
        val modifyTravelRequest =
            remember(koinScope) { koinScope.get<ModifyTravelRequest>() }
        WelneTiaBottomSheetStationFacilityContent(
            viewModel,
            bottomSheetInteraction,
            modifyTravelRequest = modifyTravelRequest
        )
    }
}

@Composable
private fun WelneTiaBottomSheetStationFacilityContent(
    viewModel: WelneTiaStationFacilityViewModel,
    interaction: WelneTiaBottomSheetInteraction,
    modifyTravelRequest: ModifyTravelRequest,
) {
    // collectAsState keeps collecting for as long as this composable is in composition, whatever
    // the lifecycle state.
    val state = viewModel.uiState.collectAsState().value
    // The local copy lets the callback lambdas below use the station as non-null after the check.
    val station = state.station
    // With no station in the state, no screen is shown.
    if (station != null) {
        // Each callback either builds a travel request that starts at this station or switches the
        // bottom sheet to another content state keyed by the station's UIC code.
        StationFacilityScreen(
            state = state,
            facilitiesState = viewModel.stationFacilitiesState,
            interaction = StationFacilityInteraction(
                onVerticalHeaderPlanTripTap = {
                    viewModel.trackPlanYourJourneyFromHere()
                    val travelRequest = modifyTravelRequest.invoke(
                        ModifyTravelRequest.ModifyAction.ChangeLocation(
                            newLocation = station,
                            locationType =
                            ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.FROM,
                        ),
                    )
                    interaction.onOpenTravelPlanner.invoke(travelRequest)
                },
                onVerticalHeaderDepartureButtonTap = {
                    interaction.onBottomSheetStateChanged.invoke(
                        BottomSheetContentState.StationDeparture(
                            station.uicCode,
                            station.name
                        )
                    )
                },
                onFacilityClick = {
                    if (it.hasOnlyOneLocation()) {
                        // A single location goes straight to the detail state with that location
                        // preselected, skipping the location list.
                        interaction.onBottomSheetStateChanged.invoke(
                            BottomSheetContentState.StationFacilityDetail(
                                stationUicCode = station.uicCode,
                                details = it,
                                selectedLocation = it.locations.first()
                            )
                        )
                    } else if (it.hasMoreThanOneLocation()) {
                        // With several locations, the locations list is shown first. A facility
                        // that matches neither check causes no state change on tap.
                        interaction.onBottomSheetStateChanged.invoke(
                            BottomSheetContentState.StationFacilityLocations(
                                stationUicCode = station.uicCode,
                                details = it
                            )
                        )
                    }
                }
            )
        )
    }
}
