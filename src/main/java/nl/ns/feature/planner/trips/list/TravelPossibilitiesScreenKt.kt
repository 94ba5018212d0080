/*
 * Builds the trip-planner results screen in Jetpack Compose and fills its lazy list from the
 * trips, error and refresh state passed in. TravelPossibilitiesScreen places the top bar, plan
 * header and modality buttons in a scrolling item, then pins the date-and-options block as a
 * sticky header. Below that it adds exactly one of three bodies: an inline error, an empty state,
 * or trip rows added through addTripListItems. The screen keeps a small amount of its own state:
 * which terminus the modality sheet was opened for, and the measured bottom edge of the sticky
 * header, which positions the pull-to-refresh indicator.
 */
package nl.ns.feature.planner.trips.list

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.planner.form.PlanHeader
import nl.ns.component.planner.form.PlanHeaderInteraction
import nl.ns.component.planner.modality.buttons.ChooseModalityButtons
import nl.ns.component.planner.modality.chooser.ModalityChooserBottomSheetLayout
import nl.ns.component.planner.modality.viewstate.ModalitiesViewState
import nl.ns.component.planner.modality.viewstate.TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT
import nl.ns.component.planner.options.PlanDateAndOptions
import nl.ns.component.planner.options.PlanDateAndOptionsInteraction
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MULTI_MODAL
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trips.list.item.TripListItem
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility
import nl.ns.feature.planner.trips.list.options.TripsListCustomizationOptions
import nl.ns.feature.planner.trips.list.utils.isSameDayAs
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.sheet.Hidden
import nl.ns.nessie.components.sheet.rememberModalBottomSheetState
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

/**
 * Shared by the previews below; built with Tab.Planner.
 */
private val defaultBottomNavigationBarState = BottomNavigationBarState(Tab.Planner)

/**
 * No-op bottom bar callbacks so the previews can render the screen without navigation wiring.
 */
private val DummyBottomNavigationBarInteraction = object : BottomNavigationBarInteraction {
    override fun onTabClick(tab: Tab) = Unit
    override fun onActiveRideMessageClick() = Unit
}

/**
 * Stateless apart from the remembered values below: trips, toast, error and refresh state come
 * from the caller, and every user action is reported back through the interaction objects or
 * onModalityChange. The caller's modifier is chained after the default fill and background, so
 * anything it adds is applied after those defaults.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Suppress("KotlinConstantConditions")
@Composable
fun TravelPossibilitiesScreen(
    modifier: Modifier = Modifier,
    origin: Location? = null,
    destination: Location? = null,
    station: Station? = null,
    title: ResString? = null,
    trips: List<Trip> = listOf(),
    selectedTrip: Trip? = null,
    isRefreshing: Boolean = false,
    toast: MessageToast? = null,
    displayOptions: List<OverviewOptionPossibility> = listOf(),
    isPublicTransport: Boolean,
    maxOptions: Int = 0,
    planDateTime: LocalDateTime? = null,
    terminus: Terminus = Terminus.ORIGIN,
    errorMessage: MivaTecErrorMessage? = null,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction,
    headerText: String? = null,
    planDateAndOptionsInteraction: PlanDateAndOptionsInteraction = PlanDateAndOptionsInteraction(),
    planHeaderInteraction: PlanHeaderInteraction = PlanHeaderInteraction(),
    listInteraction: TravelPossibilitiesListInteraction = TravelPossibilitiesListInteraction(),
    topBarInteraction: TravelPossibilitiesTopBarInteraction = TravelPossibilitiesTopBarInteraction(),
    onModalityChange: (terminus: Terminus, modality: PlannableModality) -> Unit,
    hideModalityButtons: Boolean = false,
    modalitiesViewState: ModalitiesViewState,
) {
    // Bottom edge of the sticky header, in pixels and relative to its parent, written by
    // onGloballyPositioned and read by the refresh indicator. It starts at 0, so the indicator
    // sits at the top until the header has been laid out once.
    val headerBottomPositionPx = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // The modality chooser sheet starts hidden; it is opened and closed only by the modality
    // button callbacks below.
    val bottomSheetState = rememberModalBottomSheetState(Hidden)

    // Terminus the modality sheet was opened for, passed to the sheet as selectedTerminus. The
    // general modality button sets it to null and a terminus button sets it to that terminus; it
    // starts at ORIGIN.
    val currentlySelectedModalEntry = remember { mutableStateOf<Terminus?>(Terminus.ORIGIN) }

    val scaffoldState = rememberScaffoldState()

    // A snackbar is shown only when the toast's text resolves to a non-empty string; a null toast,
    // null message or empty text shows nothing.
    toast?.message?.resolve()?.let { message ->
        if (message.isNotEmpty()) {
            // Keyed on the toast, so the same toast is shown once, and a new toast cancels the
            // running effect and starts again. showSnackbar suspends until the snackbar is
            // dismissed, so onWarningToastDismissed is called only after that.
            LaunchedEffect(key1 = toast) {
                scaffoldState.snackbarHostState.showSnackbar(message)
                listInteraction.onWarningToastDismissed()
            }
        }
    }

    ModalityChooserBottomSheetLayout(
        modalitiesViewState = modalitiesViewState,
        selectedTerminus = currentlySelectedModalEntry.value,
        modifier = Modifier
            .fillMaxSize()
            .background(NesTheme.colors.bgTintPrimary)
            .then(modifier),
        sheetState = bottomSheetState,
        onModalityChange = onModalityChange,
        scaffoldState = scaffoldState,
        bottomBar = {
            BottomNavigationBar(
                state = bottomNavigationBarState,
                interaction = bottomNavigationBarInteraction
            )
        },
        snackbarHost = {
            NesMessageSnackbarHost(toast, it)
        },
        content = {
            val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = listInteraction.onRefresh)
            Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                // The list background uses the primary tint while there are no trips and the
                // default background once trips are present.
                LazyColumn(modifier = Modifier.fillMaxSize().background(if (trips.isEmpty()) NesTheme.colors.bgTintPrimary else NesTheme.colors.bgDefault)) {
                    // First list item: scrolls away with the content, unlike the sticky header
                    // below it.
                    item {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            TravelPossibilitiesTopBar(interaction = topBarInteraction)
                            PlanHeader(
                                origin = origin,
                                destination = destination,
                                station = station,
                                modifier = Modifier
                                    .background(NesTheme.colors.bgBrandPrimary)
                                    .padding(horizontal = TravelPossibilitiesDefaults.outerPadding),
                                stationTitle = title,
                                interaction = planHeaderInteraction,
                            )
                            // When hidden, the header goes straight from the plan header to the
                            // sticky date-and-options block.
                            if (hideModalityButtons.not()) {
                                ChooseModalityButtons(
                                    modalitiesViewState,
                                    modifier = Modifier
                                        .background(NesTheme.colors.bgBrandPrimary)
                                        .padding(
                                            top = TravelPossibilitiesDefaults.outerPadding,
                                            start = TravelPossibilitiesDefaults.outerPadding,
                                            end = TravelPossibilitiesDefaults.outerPadding,
                                            bottom = 0.dp,
                                        ),
                                    onClick = {
                                        currentlySelectedModalEntry.value = null
                                        coroutineScope.launch {
                                            // Both button callbacks toggle the sheet: a tap while
                                            // it is visible hides it, otherwise it is shown. The
                                            // selected terminus is set before the coroutine
                                            // starts, so the sheet already has the new value when
                                            // it opens.
                                            if (bottomSheetState.isVisible) {
                                                bottomSheetState.hide()
                                            } else {
                                                bottomSheetState.show()
                                            }
                                        }
                                    },
                                    onTerminusSelected = { terminus ->
                                        currentlySelectedModalEntry.value = terminus
                                        coroutineScope.launch {
                                            if (bottomSheetState.isVisible) {
                                                bottomSheetState.hide()
                                            } else {
                                                bottomSheetState.show()
                                            }
                                        }
                                    },
                                )
                            }
                        }
                    }
                    // Stays pinned at the top while trips scroll beneath it.
                    stickyHeader {
                        Column(
                            modifier = Modifier
                                .background(NesTheme.colors.bgBrandPrimary)
                                .onGloballyPositioned { coordinates: LayoutCoordinates ->
                                    headerBottomPositionPx.intValue = coordinates.size.height + coordinates.positionInParent().y.toInt()
                                }
                                .padding(bottom = TravelPossibilitiesDefaults.outerPadding)
                                .then(if (headerText != null) Modifier else Modifier.animateContentSize())
                        ) {
                            PlanDateAndOptions(
                                Modifier
                                    .padding(
                                        start = TravelPossibilitiesDefaults.outerPadding,
                                        top = TravelPossibilitiesDefaults.outerPadding,
                                        end = TravelPossibilitiesDefaults.outerPadding,
                                    )
                                    .zIndex(1f),
                                maxOptions,
                                planDateTime,
                                terminus,
                                headerText,
                                false,
                                planDateAndOptionsInteraction,
                            )
                        }
                    }

                    // Exactly one body is added. An error always wins over trips; with no error
                    // and no trips, the empty state appears only when no refresh is running. If
                    // the list is empty and a refresh is running, none of the three branches
                    // matches, so only the header items are shown.
                    if (errorMessage != null) {
                        item {
                            showErrorMessage(errorMessage)
                        }
                    } else if (trips.isEmpty() && !isRefreshing) {
                        item { TravelPossibilitiesEmpty() }
                    } else if (trips.isNotEmpty() || !isRefreshing) {
                        addTripListItems(
                            listInteraction = listInteraction,
                            trips = trips,
                            planDateTime = planDateTime,
                            selectedTrip = selectedTrip,
                            displayOptions = displayOptions,
                            isPublicTransport = isPublicTransport,
                        )
                    }
                }
                // Placed over the list and pushed down so it appears just below the sticky header.
                // The pixel offset is turned into dp by dividing by density, e.g. 240 px at
                // density 2.0 gives 120.dp.
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = (headerBottomPositionPx.intValue / LocalDensity.current.density).dp),
                    contentColor = NesTheme.colors.textDefault,
                    backgroundColor = NesTheme.colors.bgDefault
                )
            }
        }
    )
}

/**
 * Day-and-night preview with four sample trips, the third of them selected, and public transport
 * mode, so the earlier and later rows appear.
 */
@Composable
@PreviewDayNight
fun TravelPossibilitiesScreenPreview() {
    // The trip order matters: trips[2] below refers to the delayed trip.
    val trips = listOf(
        TEST_TRIP_CANCELED,
        TEST_TRIP_MULTI_MODAL,
        TEST_TRIP_DELAYED,
        TEST_TRIP_WITH_NS_PRICE_TIME_DEAL_DISCOUNT,
    )
    NesTheme {
        TravelPossibilitiesScreen(
            origin = TEST_STATION.copy(names = Station.Names("Tilburg Reeshof")),
            destination = TEST_STATION.copy(names = Station.Names("Utrecht Centraal")),
            trips = trips,
            selectedTrip = trips[2],
            displayOptions = TripsListCustomizationOptions.defaultForDevice().getOptions(3),
            maxOptions = 1,
            bottomNavigationBarState = defaultBottomNavigationBarState,
            bottomNavigationBarInteraction = DummyBottomNavigationBarInteraction,
            planDateTime = TEST_DEPARTURE_TIME.toLocalDateTime(),
            isPublicTransport = true,
            onModalityChange = { _, _ -> },
            modalitiesViewState = TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT,
        )
    }
}

/**
 * Preview of the error branch: with errorMessage set and no trips, the list shows only the header
 * items and the inline error.
 */
@Suppress("KotlinConstantConditions")
@Preview
@Composable
fun TravelPossibilitiesScreenWithErrorMessage() {
    NesTheme {
        TravelPossibilitiesScreen(
            bottomNavigationBarState = defaultBottomNavigationBarState,
            bottomNavigationBarInteraction = DummyBottomNavigationBarInteraction,
            planDateTime = TEST_DEPARTURE_TIME.toLocalDateTime(),
            onModalityChange = { _, _ -> },
            isPublicTransport = true,
            errorMessage = MivaTecErrorMessage(
                title = ResString.fromString("A title for the error message"),
                body = ResString.fromString("A description of the error message which may be long."),
            ),
            modalitiesViewState = TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT,
        )
    }
}

/**
 * Preview of the empty branch: no trips, no error and isRefreshing at its default false, so
 * TravelPossibilitiesEmpty is shown.
 */
@Suppress("KotlinConstantConditions")
@Preview
@Composable
fun TravelPossibilitiesScreenWithoutTripsPreview() {
    NesTheme {
        TravelPossibilitiesScreen(
            bottomNavigationBarState = defaultBottomNavigationBarState,
            bottomNavigationBarInteraction = DummyBottomNavigationBarInteraction,
            planDateTime = TEST_DEPARTURE_TIME.toLocalDateTime(),
            onModalityChange = { _, _ -> },
            isPublicTransport = true,
            modalitiesViewState = TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT,
        )
    }
}

/**
 * Shows the error's title and body in an inline message of type error, with spacing_4 padding on
 * all sides.
 */
@Composable
private fun showErrorMessage(message: MivaTecErrorMessage) {
    NesMessageInline(
        type = NesMessageInlineType.error,
        text = message.title.resolve(),
        modifier = Modifier.padding(NesTheme.dimens.spacing_4),
        body = message.body.resolve(),
    )
}

/**
 * Decides whether a date row goes before this trip. The first trip gets one only when it departs
 * on a different day than the planned travel date. A later trip gets one only when its departure
 * is on a different day than the previous trip's departure. Any null departure time, or a null
 * travel date, gives false. Example: planned Monday 23:00, first trip Tuesday 00:10 gives a
 * header; the next trip on Tuesday 00:40 does not.
 */
private fun Trip.isNewDayHeaderNeeded(previousTrip: Trip?, travelDate: LocalDateTime?): Boolean {
    val previousTripDepartureDateTime = previousTrip?.departurePlannedDateTime?.toLocalDateTime()
    val currentTripDepartureDateTime = departurePlannedDateTime?.toLocalDateTime()

    // A missing previous departure for a later trip gives false, not a header.
    return currentTripDepartureDateTime != null && travelDate != null &&
        ((previousTrip == null && (travelDate.isSameDayAs(currentTripDepartureDateTime)).not()) ||
            (previousTripDepartureDateTime != null && (previousTripDepartureDateTime.isSameDayAs(currentTripDepartureDateTime).not())))
}

/**
 * Adds two or three list items per trip, in list order: an optional day header, the clickable trip
 * row and a divider. The trips list is not sorted or filtered here, so the day headers are only
 * correct if the caller passes trips in departure order.
 */
private fun LazyListScope.addTripItems(
    listInteraction: TravelPossibilitiesListInteraction,
    trips: List<Trip>,
    planDateTime: LocalDateTime?,
    selectedTrip: Trip?,
    displayOptions: List<OverviewOptionPossibility>,
    isPublicTransport: Boolean,
) {
    trips.forEachIndexed { tripIndex, trip ->
        val previousTrip = trips.getOrNull(tripIndex - 1)

            if (trip.isNewDayHeaderNeeded(previousTrip, planDateTime)) {
                item {
                    // Remembered per item so the pattern is not parsed again on every
                    // recomposition. The month and day names follow the default locale, e.g. "Tue
                    // 05 March" in English.
                    val formatter = remember {
                        DateTimeFormatter.ofPattern("EEE dd MMMM")
                    }

                    Text(
                        text = formatter.format(trip.departurePlannedDateTime),
                        style = NesTypography.textSm,
                        color = NesTheme.colors.textSubtle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(NesTheme.colors.bgAlphaSubtle)
                            .padding(
                                start = 16.dp,
                                bottom = 8.dp,
                                top = 16.dp,
                            ),
                    )
                }
            }

        // The whole row is clickable and reports the trip it shows; the test tag is the same on
        // every row, so tests find rows by position.
        item {
            val itemModifier = Modifier
                .clickable { listInteraction.onTripClick(trip) }
                .testTag("travel_possibilities_trip_list_item")

            TripListItem(
                trip = trip,
                showTrainTripInformation = isPublicTransport,
                modifier = itemModifier,
                displayOptions = displayOptions,
                isSelected = trip == selectedTrip,
            )
        }

        // Divider after every trip, including the last, inset by 16.dp on both sides.
        item {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = NesTheme.colors.borderDefault,
            )
        }
    }
}

/**
 * Public transport layout: an "earlier" row with a divider, then the trip rows, then a "later"
 * row. Both outer rows are added even when trips is empty.
 */
private fun LazyListScope.addPublicTransportItems(
    listInteraction: TravelPossibilitiesListInteraction,
    trips: List<Trip>,
    planDateTime: LocalDateTime?,
    selectedTrip: Trip?,
    displayOptions: List<OverviewOptionPossibility>,
    isPublicTransport: Boolean,
) {
    item {
        val text = stringResource(id = R.string.travel_planner_trips_list_earlier)
        // remember keyed on listInteraction keeps the same click lambda across recompositions
        // until a different interaction object is passed.
        val onEarlierClick = remember(listInteraction) { { listInteraction.onEarlierClick() } }
        // isBefore = true marks this as the row for earlier departures; the later row below passes
        // false.
        TextWithArrow(
            text = text,
            isBefore = true,
            modifier = Modifier.clickable(onClick = onEarlierClick),
        )
        // Separates the earlier row from the first trip; the later row has no divider of its own
        // because the last trip's divider already comes before it.
        Divider(
            color = NesTheme.colors.borderDefault,
        )
    }

    addTripItems(
        listInteraction = listInteraction,
        trips = trips,
        planDateTime = planDateTime,
        selectedTrip = selectedTrip,
        displayOptions = displayOptions,
        isPublicTransport = isPublicTransport,
    )

    item {
        val text = stringResource(id = R.string.travel_planner_trips_list_later)
        // Same caching as the earlier row, calling onLaterClick instead.
        val onLaterClick = remember(listInteraction) { { listInteraction.onLaterClick() } }
        TextWithArrow(
            text = text,
            isBefore = false,
            modifier = Modifier.clickable(onClick = onLaterClick),
        )
    }
}

/**
 * Chooses the list layout: only public transport results get the earlier and later rows around the
 * trips; other results get the plain trip rows.
 */
private fun LazyListScope.addTripListItems(
    listInteraction: TravelPossibilitiesListInteraction,
    trips: List<Trip>,
    planDateTime: LocalDateTime?,
    selectedTrip: Trip?,
    displayOptions: List<OverviewOptionPossibility>,
    isPublicTransport: Boolean,
) {
    // The same flag is also passed down and reaches TripListItem as showTrainTripInformation, so
    // in the non-public-transport branch it is always false there.
    if (isPublicTransport) {
        addPublicTransportItems(
            listInteraction = listInteraction,
            trips = trips,
            planDateTime = planDateTime,
            selectedTrip = selectedTrip,
            displayOptions = displayOptions,
            isPublicTransport = isPublicTransport,
        )
    } else {
        addTripItems(
            listInteraction = listInteraction,
            trips = trips,
            planDateTime = planDateTime,
            selectedTrip = selectedTrip,
            displayOptions = displayOptions,
            isPublicTransport = isPublicTransport,
        )
    }
}
