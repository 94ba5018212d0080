/*
 * Renders the trip details screen as one scaffolded lazy list driven by a TripUiModel.
 * TripDetailsContent builds the scaffold, snackbar host and floating ticket button, then fills a
 * LazyColumn with keyed items whose presence depends on trip and model flags. modalityCardContent
 * picks the leg list, loader or retry card from the model's bffState, and SnackBarLaunchedEffect
 * shows toasts for replacement results. calculateStartContentWidth measures leg texts once so all
 * leg rows share one start width. A flag set by the tickets card hides the floating ticket button,
 * user actions go to the TripDetailsInteraction, and previews feed test models with a no-op
 * interaction.
 */
package nl.ns.feature.planner.trip.ui.redesign

import nl.ns.component.planner.trip.dummyTripLegsInteractions
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_ACCESSIBLE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MULTI_MODAL
import nl.ns.feature.planner.trip.models.FloatingTicketButtonState
import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.TripLegsInteractions
import nl.ns.component.planner.trip.list.item.error.RetryCard
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.models.toTripRows
import nl.ns.component.planner.trip.rows.start.TripLegStartFormatter
import nl.ns.component.planner.trip.tripLegs
import nl.ns.feature.planner.trip.getTripDetailsBackgroundColor
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.models.TripDetailsBffState
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.feature.planner.trip.ui.redesign.actions.TripDetailsActions
import nl.ns.feature.planner.trip.ui.redesign.card.TryRedesignCard
import nl.ns.feature.planner.trip.ui.redesign.ehijr.TripDetailsEnHoeIsJeReisCard
import nl.ns.feature.planner.trip.ui.redesign.pager.TripDetailsInteraction
import nl.ns.feature.planner.trip.ui.redesign.primarymessage.TripDetailsPrimaryMessageBanner
import nl.ns.feature.planner.trip.ui.redesign.summary.TripSummaryHeaderCard
import nl.ns.feature.planner.trip.ui.redesign.summary.station.TripDetailsStationSummary
import nl.ns.feature.planner.trip.ui.redesign.ticket.TicketsCard
import nl.ns.feature.planner.trip.ui.redesign.travelassistance.BookTravelAssistanceButton
import nl.ns.feature.planner.trip.ui.ticket.FloatingTicketButton
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.locations.Station
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripType
import nl.ns.core.travelplanner.domain.model.cannotBookTravelAssistance
import nl.ns.core.travelplanner.domain.model.getTravelAssistanceRestrictionNotes
import nl.ns.core.travelplanner.domain.model.isMissingTravelAssistanceBookingInfo
import nl.ns.nessie.components.message.toast.NesMessageToast
import nl.ns.nessie.components.message.toast.NesMessageToastType
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * Entry point of the screen; listState is shared with the action row and the floating ticket
 * button so both react to the same scroll position, and maxContentWidth is passed only to
 * TripDetailsActions as the card size, defaulting to zero.
 */
@Suppress("LongMethod")
@Composable
fun TripDetailsContent(
    tripUiModel: TripUiModel,
    modifier: Modifier = Modifier,
    interaction: TripDetailsInteraction,
    tripLegsInteraction: TripLegsInteractions,
    listState: ScrollState = rememberScrollState(),
    maxContentWidth: DpSize = DpSize.Zero
) {
    // Written by the tickets card switch and read by the floating ticket button, so toggling the
    // card hides or shows that button; remember keeps it across recompositions only, so it resets
    // when this composable leaves the composition.
    val hasTicketCardBeenUsedFlag = remember { mutableStateOf(false) }
    // Created once and shared between the scaffold's SnackbarHost, which draws the toasts, and
    // SnackBarLaunchedEffect, which posts the messages.
    val snackbarHostState = remember { SnackbarHostState() }

    // The scaffold takes only the horizontal safe-drawing insets as content insets; vertical
    // insets are left to the scaffold and its bars.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(
            sides = WindowInsetsSides.Horizontal
        ),
        modifier = modifier,
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState
            ) {
                // The toast style is chosen from the bffState current when the toast is drawn, not
                // when the message was posted, so a toast shown while the state is
                // FindReplacementFailed renders as Error and anything else as Default.
                NesMessageToast(
                    label = it.message,
                    type = if (tripUiModel.bffState is TripDetailsBffState.FindReplacementFailed) {
                        NesMessageToastType.Error
                    } else {
                        NesMessageToastType.Default
                    }
                )
            }
        },
        floatingActionButton = {
            FloatingTicketButton(
                tripUiModel = tripUiModel,
                hidden = hasTicketCardBeenUsedFlag.value,
                scrollState = listState,
                interaction = interaction
            )
        },
        backgroundColor = getTripDetailsBackgroundColor()
    ) {
        // Called on every recomposition of the content, but its effects are keyed on bffState, so
        // a message is posted only when the state value changes.
        SnackBarLaunchedEffect(
            snackbarHostState = snackbarHostState,
            bffState = tripUiModel.bffState
        )

        val trip = tripUiModel.trip
        // Rows are built from the trip only to size the leg start column; the legs themselves are
        // drawn from the bffState items in modalityCardContent.
        val pager = trip.toTripRows(false)
        // One width for the whole trip, handed to every leg row so their start columns line up.
        val startContentWidth = calculateStartContentWidth(pager)

        // Horizontal safe-drawing insets are applied again as padding on the list itself, and the
        // spacing tokens add inner padding plus a fixed gap between items.
        LazyColumn(
            modifier = Modifier.windowInsetsPadding(
                insets = WindowInsets.safeDrawing.only(
                    sides = WindowInsetsSides.Horizontal
                )
            ),
            contentPadding = PaddingValues(
                start = NesTheme.dimens.spacing_4,
                end = NesTheme.dimens.spacing_4,
                bottom = NesTheme.dimens.spacing_4
            ),
            verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4)
        ) {
            // Every item has a fixed, distinct key; LazyColumn rejects duplicate keys, and stable
            // keys let animateItem animate items that appear or disappear when flags change.
            item(key = "KEY_ACTION_BUTTONS") {
                TripDetailsActions(
                    modifier = Modifier.animateItem(),
                    trip = tripUiModel,
                    scrollState = listState,
                    interaction = interaction,
                    tripCardSize = maxContentWidth
                )
            }
            item(key = "KEY_HEADER") {
                TripSummaryHeaderCard(
                    tripUiModel = tripUiModel,
                    modifier = Modifier.animateItem()
                )
                // Adds extra space under the header on top of the list's own item spacing.
                Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_4))
            }

            // The banner item exists only when the trip carries a primary message; a banner click
            // hands that message to the interaction.
            tripUiModel.trip.primaryMessage?.let { primaryMessage ->
                item(key = "KEY_PRIMARY_MESSAGE") {
                    TripDetailsPrimaryMessageBanner(
                        primaryMessage = primaryMessage,
                        trip = tripUiModel.trip,
                        modifier = Modifier.animateItem()
                    ) { message ->
                        interaction.onPrimaryMessageBannerClick(message)
                    }
                }
            }

            // Emits its items at this point of the list, between the primary message and the
            // travel assistance items.
            modalityCardContent(
                uiModel = tripUiModel,
                startContentWidth = startContentWidth,
                interaction = interaction,
                tripLegsInteraction = tripLegsInteraction
            )

            if (trip.cannotBookTravelAssistance() && !trip.isMissingTravelAssistanceBookingInfo()) {
                item(key = "KEY_CANNOT_BOOK_ASSISTANCE") {
                }
            }

            // Depends only on the trip's restriction notes and bookability, not on
            // isTravelAssistanceEnabled.
            if (shouldShowTravelAssistance(trip)) {
                item(key = "KEY_BOOK_ASSISTANCE") {
                    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))

                    BookTravelAssistanceButton(
                        modifier = Modifier.animateItem(),
                        onClick = {
                            interaction.onBookTravelAssistanceButtonClick(trip)
                        }
                    )

                    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
                }
            }

            // Tickets are offered only for trips with public transit legs and only when travel
            // assistance is off.
            if (tripUiModel.trip.hasPublicTransitLegs && !tripUiModel.isTravelAssistanceEnabled) {
                item(key = "KEY_TICKET_CARD") {
                    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))

                    // The switch callback stores its new value in the flag, which hides the
                    // floating ticket button while true.
                    TicketsCard(
                        trip = trip,
                        interaction = interaction,
                        modifier = Modifier.animateItem(),
                        onSwitchChanged = {
                            hasTicketCardBeenUsedFlag.value = it
                        }
                    )

                    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
                }
            }

            // Always present, whatever the trip or state.
            item(key = "KEY_TRY_REDESIGN_CARD") {
                Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))

                TryRedesignCard(
                    redesign = true,
                    interaction = interaction,
                    modifier = Modifier.animateItem()
                )

                Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
            }

            // The station card needs both travel assistance off and a last train station on the
            // model.
            if (!tripUiModel.isTravelAssistanceEnabled && tripUiModel.lastTrainStation != null) {
                val lastTrainStation = tripUiModel.lastTrainStation
                // The arrival time comes from the trip's last train leg, a separate source from
                // lastTrainStation, so a model with a station but no last train leg or destination
                // time throws an IllegalStateException while the list content is built.
                val arrivalTime = trip.lastTrainLeg?.destination?.dateTime
                    ?: error("Required value was null.")
                item(key = "KEY_STATION_INFO") {
                    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))

                    TripDetailsStationSummary(
                        station = lastTrainStation,
                        arrivalTime = arrivalTime,
                        modifier = Modifier.animateItem(),
                        interaction = interaction
                    )

                    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
                }
            }

            // Shown only when the model's showEhijr flag is set; a click passes the trip to
            // onEnHoeIsJeReisClick.
            if (tripUiModel.showEhijr) {
                item(key = "KEY_EHIJR_CARD") {

                    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))

                    TripDetailsEnHoeIsJeReisCard(
                        modifier = Modifier.animateItem(),
                        onClick = { interaction.onEnHoeIsJeReisClick(trip) }
                    )

                    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
                }
            }

            if (trip.type == TripType.NEGENTWEE) {
                item(key = "KEY_9292") {
                }
            }
        }
    }
}

/**
 * Adds the leg section to the list according to the loading state of the model's bffState.
 */
private fun LazyListScope.modalityCardContent(
    uiModel: TripUiModel,
    startContentWidth: Dp,
    interaction: TripDetailsInteraction,
    tripLegsInteraction: TripLegsInteractions
) {
    val trip = uiModel.trip

    val bffState = uiModel.bffState

    // Content and FindReplacementFailed both draw legs, the second from its fallbackData, so a
    // failed replacement search still shows the previous legs while the toast reports the failure.
    when (bffState) {
        is TripDetailsBffState.Content -> tripLegs(
            items = bffState.data.modalityItems,
            startContentWidth = startContentWidth,
            tripLegsInteraction = tripLegsInteraction
        )
        is TripDetailsBffState.FindReplacementFailed -> tripLegs(
            items = bffState.fallbackData.modalityItems,
            startContentWidth = startContentWidth,
            tripLegsInteraction = tripLegsInteraction
        )
        TripDetailsBffState.Loading -> {
            item(
                key = "KEY_LOADER"
            ) {
                nl.ns.nessie.components.loader.NesLoader(Modifier.animateItem())
            }
        }
        // A retry click asks the interaction to reload with the trip's ctxRecon, which normally
        // moves bffState back through Loading.
        TripDetailsBffState.Error -> {
            item(
                key = "KEY_RETRY_BUTTON"
            ) {
                RetryCard(
                    modifier = Modifier.animateItem(),
                    onClickRetry = {
                        interaction.onRefreshBff(
                            trip.ctxRecon
                        )
                    }
                )

                Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
            }
        }
        // Unsupported adds no item, so the list goes straight from the header section to the
        // remaining cards.
        TripDetailsBffState.Unsupported -> {}
    }
}

/**
 * Posts snackbar messages for replacement outcomes; showSnackbar suspends until the message is
 * dismissed, and the effect is cancelled if bffState changes first.
 */
@Composable
private fun SnackBarLaunchedEffect(
    snackbarHostState: SnackbarHostState,
    bffState: TripDetailsBffState
) {
    when (bffState) {
        is TripDetailsBffState.Content -> {
            // Keyed on the state object, so an equal Content state on recomposition does not
            // repeat the message; one without isReplacementTrip posts nothing.
            LaunchedEffect(bffState) {
                if (bffState.isReplacementTrip) {
                    snackbarHostState.showSnackbar("Vervangende aansluiting gevonden!")
                }
            }
        }

        is TripDetailsBffState.FindReplacementFailed -> {
            // Every new FindReplacementFailed value posts the failure message once.
            LaunchedEffect(bffState) {
                snackbarHostState.showSnackbar("Helaas! Geen vervangende aansluiting gevonden")
            }
        }

        else -> {
            // we do nothing for other states
        }
    }
}

/**
 * Finds the widest start-column text over all rows: for each row the destination and origin
 * planned times in the time style, the leg duration label and the longest step duration, the last
 * two in the duration style.
 */
@Suppress("MagicNumber")
@Composable
private fun calculateStartContentWidth(pager: List<TripRow>): Dp {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    // The step duration is picked by character count before measuring, so a shorter string that
    // renders wider could be skipped; maxOf throws on an empty row list, so the trip must produce
    // at least one row.
    return pager.flatMap {
        listOf(
            TripLegStartFormatter.formatPlannedDateTime(it.leg.destination.plannedDateTime).orEmpty() to TripLegStartFormatter.getTimeTextStyle(true),
            TripLegStartFormatter.formatPlannedDateTime(it.leg.origin.plannedDateTime).orEmpty() to TripLegStartFormatter.getTimeTextStyle(true),
            it.leg.duration?.label.orEmpty() to TripLegStartFormatter.getDurationTextStyle(),
            (it.leg.preSteps + it.leg.postSteps).mapNotNull { it.duration?.value }.maxByOrNull { it.length }.orEmpty() to TripLegStartFormatter.getDurationTextStyle()
        )
    }.maxOf { (text, textStyle) ->
        if (text.isNotBlank()) {
            // Each non-blank text is measured in pixels and converted with the screen density,
            // then NesLayout.spacing6 is added; for example 84 px at density 2.0 gives 42.dp plus
            // that spacing, while blank texts count as 0.dp.
            with(density) {
                textMeasurer.measure(
                    text,
                    style = textStyle
                ).size.width.toDp()
            } + NesLayout.spacing6
        } else 0.dp
    }
}

/**
 * Each preview wraps its content in NesTheme because the screen reads NesTheme.dimens for its
 * spacing.
 */
@Preview
@Composable
fun TripDetailsContentPreview() {
    NesTheme {
        TripDetailsContentPreviewContent()
    }
}

@PreviewDayNight
@Composable
fun TripDetailsContent9292Preview() {
    NesTheme {
        TripDetailsContent9292PreviewContent()
    }
}

@Preview
@Composable
fun TripDetailsContentWithFloatingTicketButtonPreview() {
    NesTheme {
        TripDetailsContentWithFloatingTicketButtonPreviewContent()
    }
}

@PreviewAccessibility
@Composable
fun TripDetailsContentDefaultAccessibilityPreview() {
    NesTheme {
        TripDetailsContentDefaultAccessibilityPreviewContent()
    }
}

@Composable
private fun TripDetailsContentPreviewContent() = TripDetailsContentPreviewContent(TEST_TRIP_UI_MODEL)

@Composable
private fun TripDetailsContent9292PreviewContent() =
    TripDetailsContentPreviewContent(TEST_TRIP_UI_MODEL.copy(trip = TEST_TRIP_MULTI_MODAL))

@Composable
private fun TripDetailsContentWithFloatingTicketButtonPreviewContent() =
    TripDetailsContentPreviewContent(TEST_TRIP_UI_MODEL.copy(floatingTicketButton = FloatingTicketButtonState.Available))

@Composable
private fun TripDetailsContentDefaultAccessibilityPreviewContent() =
    TripDetailsContentPreviewContent(TEST_TRIP_UI_MODEL.copy(trip = TEST_TRIP_ACCESSIBLE))

/**
 * Shared by every preview; it uses the default scroll state and a zero maxContentWidth, and the
 * no-op interactions keep clicks inert.
 */
@Composable
private fun TripDetailsContentPreviewContent(tripUiModel: TripUiModel) {
    TripDetailsContent(
        tripUiModel = tripUiModel,
        interaction = dummyInteraction,
        tripLegsInteraction = dummyTripLegsInteractions,
    )
}

// Interaction that ignores every event
val dummyInteraction: TripDetailsInteraction = object : TripDetailsInteraction {
    override fun onBookTravelAssistanceButtonClick(trip: Trip) {}

    override fun onBuyButtonClick() {}

    override fun onCalendarActionClick(trip: Trip) {}

    override fun onEnHoeIsJeReisClick(trip: Trip) {}

    override fun onFloatingTicketButtonClick(trip: Trip) {}

    override fun onMessageToastDismissed() {}

    override fun onNSInternationalButtonClick(trip: Trip) {}

    override fun onNotificationsActionClick(trip: Trip) {}

    override fun onNotificationsFeatureTipClick() {}

    override fun onPageChanged(position: Int) {}

    override fun onPrimaryMessageBannerClick(message: Message) {}

    override fun onRedesignFeedbackClick() {}

    override fun onRefreshBff(ctxRecon: CtxRecon, replacementContext: String?) {}

    override fun onRefreshTrip() {}

    override fun onSaveActionClick(trip: Trip) {}

    override fun onShareActionClick(trip: Trip) {}

    override fun onStationFacilitiesClick(station: Station) {}

    override fun onStationRentalBikesClick(station: Station) {}

    override fun onStationRetailClick(station: Station) {}

    override fun onToggleRedesign(active: Boolean) {}

    override fun onTravelAssistanceBannerClick(bannerType: TravelAssistanceHelpBannerType) {}
}

/**
 * Offers the booking button when every restriction note has the corner bridge key, or there are
 * none, and the trip can be booked; for example notes with only that key give true, while adding
 * any other key gives false.
 */
private fun shouldShowTravelAssistance(trip: Trip): Boolean {
    val travelAssistanceRestrictionNotes =
        trip.getTravelAssistanceRestrictionNotes()

    // all returns true for an empty list, so an empty note list also passes this check.
    val isCornerBridgeAssistance = travelAssistanceRestrictionNotes.all { note ->
        note.key == "travelAssistance_restriction_corner_bridge"
    }

    val showTravelAssistanceRestrictionNotes =
        travelAssistanceRestrictionNotes.isEmpty() || isCornerBridgeAssistance

    return showTravelAssistanceRestrictionNotes && !trip.cannotBookTravelAssistance()
}
