/*
 * Renders the travel advice screen from plain values and routes every user action to one
 * TripIntentReceiver. A lazy list stacks the plan header, a sticky date-and-options row with the
 * loader, and the trips, all under pull-to-refresh, and a modality bottom sheet wraps the whole
 * screen. The only UI state the screen keeps itself is the sheet state, the scaffold's snackbar
 * host and the terminus the sheet was opened for. Warning toasts appear as snackbars and are
 * reported back once dismissed.
 */
package nl.ns.feature.planner.advice

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.planner.form.PlanHeader
import nl.ns.component.planner.form.PlanHeaderInteraction
import nl.ns.component.planner.modality.buttons.ChooseModalityButtons
import nl.ns.component.planner.modality.chooser.ModalityChooserBottomSheetLayout
import nl.ns.component.planner.modality.viewstate.ModalitiesViewState
import nl.ns.component.planner.options.PlanDateAndOptions
import nl.ns.component.planner.trip.list.interaction.TripsListInteraction
import nl.ns.component.planner.trip.list.item.error.MivaTecErrorMessage
import nl.ns.component.planner.trip.list.state.LoadingState
import nl.ns.component.planner.trip.list.tripsList
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.advice.component.loader.Loader
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.model.MivaTecMessage
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens

/**
 * Everything the travel advice screen reports: the trip list, the plan header with its date and
 * options row, and the top bar.
 */
internal interface TripIntentReceiver : TripsListInteraction, PlanHeaderInteraction, MivaTecTopBarInteraction

/**
 * The opt-ins cover stickyHeader and the material pull-refresh API.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun MivaTecScreen(
    origin: Location?,
    destination: Location?,
    via: Station?,
    locationErrorMessage: ResString?,
    trips: List<Trip>,
    selectedTrip: Trip?,
    message: MivaTecMessage?,
    loadingState: LoadingState,
    warningMessageToast: MessageToast?,
    customisationOptions: List<MivaTecOption>,
    isPublicTransport: Boolean,
    filterCounter: Int,
    dateTime: LocalDateTime?,
    originDestinationOption: Terminus,
    errorMessage: MivaTecErrorMessage?,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationManager: BottomNavigationBarInteraction,
    activeFeatureTip: FeatureTip?,
    tripIntentReceiver: TripIntentReceiver,
    travelAssistanceEnabled: Boolean,
    modalitiesViewState: ModalitiesViewState,
    modifier: Modifier = Modifier,
) {
    // Scope for the sheet's suspending show and hide calls.
    val coroutineScope = rememberCoroutineScope()
    // The modality sheet starts hidden.
    val sheetState = rememberModalBottomSheetState(Hidden)
    // Shared with the sheet layout, which hosts the warning snackbar.
    val scaffoldState = rememberScaffoldState()
    // NONE means the sheet was opened for the whole journey rather than one end.
    val modalityTerminus = remember { mutableStateOf(Terminus.NONE) }

    // Keyed on the toast, so the same toast is shown once; its dismissal is reported after the
    // snackbar is gone.
    val toastText = warningMessageToast?.message?.resolve()
    // A null or empty toast text launches nothing, so no dismissal is reported for it.
    if (!toastText.isNullOrEmpty()) {
        LaunchedEffect(key1 = warningMessageToast) {
            // showSnackbar suspends until the snackbar goes away. If the toast changes first, this
            // effect is cancelled and the old toast's dismissal is never reported.
            scaffoldState.snackbarHostState.showSnackbar(toastText)
            tripIntentReceiver.onWarningToastDismissed()
        }
    }

    // The terminus is stored before toggling. A tap while the sheet is open therefore closes it
    // but still records that terminus, and the next opening uses the latest tap.
    val toggleSheet: (Terminus) -> Unit = { terminus ->
        modalityTerminus.value = terminus
        coroutineScope.launch {
            if (sheetState.isVisible) sheetState.hide() else sheetState.show()
        }
    }

    // Modality picks go straight to the receiver; the bottom navigation bar and the top bar are
    // handed in as the layout's first and second content.
    ModalityChooserBottomSheetLayout(
        viewState = modalitiesViewState,
        contentWindowInsets = WindowInsets(0.dp),
        modifier = modifier,
        terminus = modalityTerminus.value,
        sheetState = sheetState,
        onModalityClick = tripIntentReceiver::onModalityChange,
        scaffoldState = scaffoldState,
        firstContent = {
            BottomNavigationBar(state = bottomNavigationBarState, interaction = bottomNavigationManager)
        },
        secondContent = {
            MivaTecTopBar(interaction = tripIntentReceiver)
        },
        snackbarHost = { NesMessageSnackbarHost(warningMessageToast, it) },
    ) { contentPadding ->
        val pullRefreshState = rememberPullRefreshState(
            refreshing = loadingState is LoadingState.Refreshing,
            onRefresh = tripIntentReceiver::onRefresh,
        )
        // Pull-to-refresh wraps the list. The layout's content padding is applied here, so the
        // list and the trip items take zero insets.
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .pullRefresh(pullRefreshState),
        ) {
            // One scrolling list holds a header item, the sticky row and then the trips.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // This header scrolls away with the trips.
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(NesTokens.colors.brandPrimaryAlt)
                            .padding(horizontal = NesLayout.spacing4),
                    ) {
                        // The locations and their error message go in; edits come back through the
                        // receiver.
                        PlanHeader(
                            from = origin,
                            to = destination,
                            via = via,
                            errorMessage = locationErrorMessage,
                            interaction = tripIntentReceiver,
                        )
                        // Travel assistance plans public transport only, so the modalities are
                        // not offered then.
                        if (!travelAssistanceEnabled) {
                            // The main button opens the sheet for the whole journey with NONE,
                            // while the per-end buttons pass their own terminus.
                            ChooseModalityButtons(
                                viewState = modalitiesViewState,
                                modifier = Modifier.padding(top = NesLayout.spacing4),
                                onClick = { toggleSheet(Terminus.NONE) },
                                onTerminus = toggleSheet,
                            )
                        }
                    }
                }
                // The date and options row stays pinned while the trips scroll.
                stickyHeader {
                    // Uses the same background as the header above, so trips scrolled under the
                    // pinned row stay hidden.
                    Column(modifier = Modifier.background(NesTokens.colors.brandPrimaryAlt)) {
                        // Shows the filter count, plan time, chosen terminus option and active
                        // feature tip; taps go to the receiver.
                        PlanDateAndOptions(
                            modifier = Modifier.padding(NesLayout.spacing4),
                            count = filterCounter,
                            time = dateTime,
                            terminus = originDestinationOption,
                            tip = activeFeatureTip,
                            interaction = tripIntentReceiver,
                        )
                        // The loader and the error message sit under the options row, so they stay
                        // in view while the trips scroll.
                        Loader(loadingState = loadingState, message = errorMessage)
                    }
                }
                // Adds the trip items straight into this list; selection, display options, loading
                // and error state all come in as parameters.
                tripsList(
                    interaction = tripIntentReceiver,
                    isPublicTransport = isPublicTransport,
                    selectedTrip = selectedTrip,
                    contentInsets = WindowInsets(0.dp),
                    displayOptions = customisationOptions,
                    errorMessage = errorMessage,
                    loadingState = loadingState,
                    message = message,
                    planDateTime = dateTime,
                    trips = trips,
                )
            }
            // Drawn after the list so it lies on top. It spins only in the Refreshing state, not
            // in any other loading state.
            PullRefreshIndicator(
                refreshing = loadingState is LoadingState.Refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = NesTokens.colors.contentTextDefault,
                backgroundColor = NesTokens.colors.contentBackgroundDefault,
            )
        }
    }
}
