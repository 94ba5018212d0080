/*
 * Maps the current bottom sheet content state to a composable. Object states are matched by
 * equality and, apart from AroundMe and SharedModality, need only the sheet interaction. States
 * that carry data are matched by type and are passed in themselves. The private wrappers run
 * inside KoinAndroidContext so that koinViewModel and koinInject resolve; each gets its view
 * model, collects its state and hands plain values and callbacks to the screen.
 */
package nl.ns.feature.welnetia.bottomsheet.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.component.common.util.FrontSheetState
import nl.ns.android.welnetia.ui.bottomsheets.WelneTiaBottomSheetSharedModality
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeList
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.AroundMeViewModel
import nl.ns.feature.welnetia.bottomsheet.content.aroundme.DottTestButtonInteraction
import nl.ns.feature.welnetia.bottomsheet.content.btm.WelneTiaBottomSheetBTM
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickUpPointScreen
import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickUpPointViewModel
import nl.ns.feature.welnetia.bottomsheet.content.station.WelneTiaBottomSheetTrainStation
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.TrainStationDeparturesScreen
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.WelneTiaDepartureTimesViewModel
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.WelneTiaStationFacilityDetailViewModel
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.details.StationFacilityDetailScreen
import nl.ns.feature.welnetia.bottomsheet.content.station.facility.locations.WelneTiaBottomSheetStationFacilityLocations
import nl.ns.feature.welnetia.bottomsheet.fundamentals.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction
import nl.ns.feature.welnetia.util.WelneTiaLinkOpener
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import nl.ns.lib.sharedmodality.domain.common.LinkData
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Picks the bottom sheet body for the current content state; each branch passes on only the
 * dependencies its screen uses.
 */
@Composable
internal fun WelneTiaBottomSheetContent(
    bottomSheetState: BottomSheetContentState,
    frontSheetState: FrontSheetState,
    welneTiaBottomSheetInteraction: WelneTiaBottomSheetInteraction,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    onMessageToastInteraction: (MessageToastInteraction) -> Unit,
    dottTestButtonInteraction: DottTestButtonInteraction,
) {
    when (bottomSheetState) {
        // AroundMe is the only branch given the search and filter interaction and the test button
        // interaction.
        BottomSheetContentState.AroundMe -> AroundMeContent(
            searchAndFilterInteraction = searchAndFilterInteraction,
            frontSheetState = frontSheetState,
            dottTestButtonInteraction = dottTestButtonInteraction,
        )

        BottomSheetContentState.Btm -> WelneTiaBottomSheetBTM(welneTiaBottomSheetInteraction)

        BottomSheetContentState.PickupPoint -> PickupPointContent(welneTiaBottomSheetInteraction)

        BottomSheetContentState.TrainStation -> WelneTiaBottomSheetTrainStation(welneTiaBottomSheetInteraction)

        // Toast interactions arrive nullable; null ones are dropped and the others are forwarded
        // to the caller.
        BottomSheetContentState.SharedModality -> WelneTiaBottomSheetSharedModality(
            bottomSheetInteraction = welneTiaBottomSheetInteraction,
            frontSheetState = frontSheetState,
            setMessageToastInteraction = { interaction -> interaction?.let(onMessageToastInteraction) },
        )

        is BottomSheetContentState.TrainStationDepartures -> TrainStationDeparturesContent(
            trainStationDepartures = bottomSheetState,
            onOpenJourneyInfo = welneTiaBottomSheetInteraction.onOpenJourneyInfo,
        )

        is BottomSheetContentState.TrainStationFacilityLocations -> WelneTiaBottomSheetStationFacilityLocations(
            bottomSheetInteraction = welneTiaBottomSheetInteraction,
            trainStationFacilityLocations = bottomSheetState,
        )

        is BottomSheetContentState.TrainStationFacilityDetail -> TrainStationFacilityDetailContent(bottomSheetState)
    }
}

/**
 * The view model's LiveData drives the list. Retry resets it to loading and refreshes the markers,
 * and a tapped item becomes the point of interest selected from the bottom sheet.
 */
@Composable
private fun AroundMeContent(
    searchAndFilterInteraction: SearchAndFilterInteraction,
    frontSheetState: FrontSheetState,
    dottTestButtonInteraction: DottTestButtonInteraction,
) = KoinAndroidContext {
    val viewModel: AroundMeViewModel = koinViewModel()
    // observeAsState starts from the LiveData's current value, which the view model sets to
    // Loading at creation.
    val state by viewModel.state.observeAsState()
    AroundMeList(
        title = stringResource(R.string.welnetia_list_title),
        aroundMeState = state,
        onRetryClick = viewModel::onRetryClicked,
        onItemClick = viewModel::selectPointOfInterest,
        searchAndFilterInteraction = searchAndFilterInteraction,
        frontSheetState = frontSheetState,
        dottTestButtonInteraction = dottTestButtonInteraction,
    )
}

@Composable
private fun PickupPointContent(bottomSheetInteraction: WelneTiaBottomSheetInteraction) = KoinAndroidContext {
    val viewModel: PickUpPointViewModel = koinViewModel()
    val linkOpener: WelneTiaLinkOpener = koinInject()
    val modifyTravelRequest: ModifyTravelRequest = koinInject()
    val context = LocalContext.current
    // Starts as null, so nothing is drawn until a pickup point is selected and emitted.
    val pickupPoint by viewModel.selectedPickUpPoint.collectAsStateWithLifecycle(initialValue = null)
    // Collected without an initial value, so this is a StateFlow; both collections pause while the
    // lifecycle is below STARTED.
    val distance by viewModel.distanceToPickupPointLocation.collectAsStateWithLifecycle()

    // Renders nothing while the point is null. openLink hands the link's URL and type to the link
    // opener with the current context. planFromHere rewrites the travel request so the point's
    // location becomes the FROM location, then passes it to onOpenTravelPlanner.
    pickupPoint?.let { point ->
        PickUpPointScreen(
            pickupPoint = point,
            subtitle = distance,
            openLink = { infoLink -> linkOpener.openHref(context, infoLink.url, LinkData(infoLink.type)) },
            planFromHere = {
                bottomSheetInteraction.onOpenTravelPlanner(
                    modifyTravelRequest(
                        ModifyTravelRequest.ModifyAction.ChangeLocation(
                            point.location,
                            ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.FROM
                        )
                    )
                )
            },
        )
    }
}

/**
 * The Int passed on to onOpenJourneyInfo is the station UIC code, as the activity's lambda names
 * it.
 */
@Composable
private fun TrainStationDeparturesContent(
    trainStationDepartures: BottomSheetContentState.TrainStationDepartures,
    onOpenJourneyInfo: (nl.ns.lib.departures.domain.train.DepartureTime, Int) -> Unit,
) = KoinAndroidContext {
    val viewModel: WelneTiaDepartureTimesViewModel = koinViewModel()
    // Keyed on the station code, so a new state flow is requested only when the station changes;
    // without remember, every recomposition would call getDepartureTimeState again and restart
    // collection.
    val stateFlow = remember(trainStationDepartures.stationUicCode) {
        viewModel.getDepartureTimeState(trainStationDepartures.stationUicCode)
    }
    val departureTimesState by stateFlow.collectAsState()
    // Chooses between relative and absolute times; toggleShowRelativeTimes flips it.
    val showRelativeTimes by viewModel.showRelativeTimes.collectAsState()
    TrainStationDeparturesScreen(
        trainStationDepartures = trainStationDepartures,
        departureTimesState = departureTimesState,
        showRelativeTimes = showRelativeTimes,
        onRefreshPulled = viewModel::onRefresh,
        onToggleShowRelativeTimes = viewModel::toggleShowRelativeTimes,
        onOpenJourneyInfo = onOpenJourneyInfo,
    )
}

@Composable
private fun TrainStationFacilityDetailContent(
    detail: BottomSheetContentState.TrainStationFacilityDetail,
) = KoinAndroidContext {
    val viewModel: WelneTiaStationFacilityDetailViewModel = koinViewModel()
    // Runs on every recomposition, not only when detail changes, because it is called directly in
    // the composable body.
    viewModel.onFacilityUpdated(
        detail.stationStopCode,
        detail.welneTiaStation,
        detail.selectedFacility,
        detail.selectedLocation,
    )
    // Draws the detail screen only once the selected facility LiveData holds a value; before that
    // nothing is shown.
    viewModel.selectedFacility.observeAsState().value?.let { StationFacilityDetailScreen(it) }
}
