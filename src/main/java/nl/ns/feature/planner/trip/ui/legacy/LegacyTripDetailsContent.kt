/*
 * Renders the legacy trip details screen as a scaffold with a floating ticket button in its action
 * slot and a scrolling column of trip cards as its body. LegacyTripDetailsContent creates the
 * state both slots share: a scroll state, a coroutine scope and an isTicketsExpanded flag. The
 * body picks which cards to show from the TripUiModel and its Trip, and sends every tap to
 * TripDetailsInteraction. The domestic tickets card writes isTicketsExpanded, which hides the
 * floating button. The floating button either scrolls the shared scroll state to the end or calls
 * the interaction.
 */
package nl.ns.feature.planner.trip.ui.legacy

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.ns.component.planner.trip.tripRedesignState
import nl.ns.component.planner.trip.rows.LegacyTripLegs
import nl.ns.component.tickets.price.DomesticTicketsCard
import nl.ns.component.tickets.price.InternationalTicketsCard
import nl.ns.feature.planner.trip.getTripDetailsBackgroundColor
import nl.ns.feature.planner.trip.models.FloatingTicketButtonState
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.models.TripDetailsBffState
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.feature.planner.trip.ui.legacy.actions.TripDetailsActions
import nl.ns.feature.planner.trip.ui.legacy.card.LegacyTripDetailsCard
import nl.ns.feature.planner.trip.ui.legacy.card.LegacyTryRedesignCard
import nl.ns.feature.planner.trip.ui.legacy.ehijr.LegacyTripDetailsEnHoeIsJeReisCard
import nl.ns.feature.planner.trip.ui.legacy.primarymessage.TripDetailsPrimaryMessageBanner
import nl.ns.feature.planner.trip.ui.legacy.summary.TripDetailsJourneySummary
import nl.ns.feature.planner.trip.ui.legacy.summary.TripDetailsPublicTransportSummary
import nl.ns.feature.planner.trip.ui.legacy.summary.station.LegacyTripDetailsStationSummary
import nl.ns.feature.planner.trip.ui.legacy.travelassistance.LegacyCannotBookTravelAssistance
import nl.ns.feature.planner.trip.ui.legacy.travelassistance.LegacyTripDetailsTravelAssistanceBanner
import nl.ns.feature.planner.trip.ui.redesign.pager.TripDetailsInteraction
import nl.ns.feature.planner.trip.ui.redesign.travelassistance.BookTravelAssistanceButton
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.locations.Station
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripType
import nl.ns.core.travelplanner.domain.model.cannotBookTravelAssistance
import nl.ns.core.travelplanner.domain.model.isInternational
import nl.ns.core.travelplanner.domain.model.isMissingTravelAssistanceBookingInfo
import nl.ns.core.travelplanner.domain.model.travelAssistanceRestrictionNotes
import nl.ns.nessie.components.button.NesFloatingButton
import nl.ns.nessie.components.button.NesFloatingButtonType
import nl.ns.nessie.components.image.NesImage
import nl.ns.nessie.components.image.NesImageAspectRatio
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.nesShapes

/**
 * Pass in a hoisted scrollState so the caller sees the same scroll position that both the body and
 * the floating button use. toolbarSize defaults to DpSize.Zero and only reaches the actions row.
 */
@Composable
fun LegacyTripDetailsContent(
    tripUiModel: TripUiModel,
    modifier: Modifier = Modifier,
    toolbarSize: DpSize = DpSize.Zero,
    interaction: TripDetailsInteraction,
    scrollState: ScrollState = rememberScrollState(),
) {
    val trip = tripUiModel.trip
    val coroutineScope = rememberCoroutineScope()
    // Created here, above both slots, so the body's tickets card and the floating button read and
    // write one instance. It uses remember rather than rememberSaveable, so it goes back to false
    // when the activity is recreated.
    val isTicketsExpanded = remember { mutableStateOf(false) }

    // Only horizontal safe-drawing insets go into the content insets; innerPadding is then passed
    // to every card instead of being applied to the column itself.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
        modifier = modifier,
        floatingActionButton = {
            TripDetailsContent(
                tripUiModel,
                scrollState,
                coroutineScope,
                interaction,
                trip,
                isTicketsExpanded
            )
        },
        backgroundColor = getTripDetailsBackgroundColor(),
    ) { innerPadding ->
        TripDetailsBody(
            scrollState,
            tripUiModel,
            interaction,
            trip,
            toolbarSize,
            isTicketsExpanded,
            innerPadding
        )
    }
}

/**
 * Fills the scaffold's floating action slot with the ticket button and decides what a tap on it
 * does.
 */
@Composable
private fun TripDetailsContent(
    tripUiModel: TripUiModel,
    scrollState: ScrollState,
    coroutineScope: CoroutineScope,
    interaction: TripDetailsInteraction,
    trip: Trip,
    isTicketsExpanded: MutableState<Boolean>
) {
    FloatingTicketButton(
        available = tripUiModel.floatingTicketButton != FloatingTicketButtonState.Unavailable,
        isExpanded = isTicketsExpanded.value,
        scrollState = scrollState,
        onClick = {
            if (tripUiModel.floatingTicketButton == FloatingTicketButtonState.AvailableWithSupplement) {
                coroutineScope.launch {
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
            } else {
                interaction.onFloatingTicketButtonClick(trip)
            }
        },
    )
}

/**
 * Builds the card column top to bottom. The order of the blocks below is the order on screen, and
 * each block shows only when its condition holds.
 */
@Composable
private fun TripDetailsBody(
    scrollState: ScrollState,
    tripUiModel: TripUiModel,
    interaction: TripDetailsInteraction,
    trip: Trip,
    toolbarSize: DpSize,
    isTicketsExpanded: MutableState<Boolean>,
    innerPadding: PaddingValues
) {
    // verticalScroll is bound to the shared state, which the floating button also reads.
    // animateContentSize animates the column's height as cards appear or disappear.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Saveable, so an open actions menu stays open after recreation. onClickMore toggles it,
        // and TripLegsCard also receives it.
        var actionsMenuShown by rememberSaveable { mutableStateOf(false) }

        // The actions row is left out entirely when travel assistance is enabled.
        if (!tripUiModel.isTravelAssistanceEnabled) {
            // A trip counts as saved when preferences exist at all. Notifications count as active
            // only if preferences exist and at least one toggle is on, so null gives false for
            // both.
            val hasNotificationPreferences = tripUiModel.notificationPreferences != null
            val hasActiveNotifications =
                tripUiModel.notificationPreferences?.isAnyToggleEnabled() == true
            TripDetailsActions(
                isSaved = hasNotificationPreferences,
                hasNotificationsEnabled = hasActiveNotifications,
                isContentExpanded = actionsMenuShown,
                onClickSave = { interaction.onSaveActionClick(trip) },
                onClickNotifications = { interaction.onNotificationsActionClick(trip) },
                onClickShare = { interaction.onShareActionClick(trip) },
                onClickCalendar = { interaction.onCalendarActionClick(trip) },
                onClickMore = { actionsMenuShown = it },
                onClickNotificationsFeatureTip = { interaction.onNotificationsFeatureTipClick() },
                scrollState = scrollState,
                buttonsPadding = innerPadding,
                screenSize = toolbarSize,
            )
        }

        Spacer(Modifier.height(NesLayout.spacing3))

        // One bottom-spacing modifier is shared by most cards so their gaps stay equal.
        val cardModifier = Modifier.tripCardSpacing()
        val hasPublicTransitLegs = tripUiModel.trip.hasPublicTransitLegs
        // Trips with public transit legs get the transport summary; other trips get the journey
        // summary. The same flag later decides whether ticket cards appear.
        if (hasPublicTransitLegs) {
            TripDetailsPublicTransportSummary(
                trip = tripUiModel.trip,
                modifier = cardModifier,
                contentPadding = innerPadding
            )
        } else {
            TripDetailsJourneySummary(
                trip = tripUiModel.trip,
                modifier = cardModifier,
                values = innerPadding
            )
        }

        // The travel assistance banner appears only when the model provides a banner type, and
        // that type is passed back on click.
        tripUiModel.travelAssistanceHelpBanner?.let {
            LegacyTripDetailsTravelAssistanceBanner(
                bannerType = it,
                values = innerPadding,
                onClick = {
                    interaction.onTravelAssistanceBannerClick(it)
                },
            )
        }

        tripUiModel.trip.primaryMessage?.let {
            TripDetailsPrimaryMessageBanner(
                primaryMessage = it,
                trip = tripUiModel.trip,
                modifier = cardModifier,
                padding = innerPadding,
                onNotesClick = { message ->
                    interaction.onPrimaryMessageBannerClick(message)
                },
            )

            // The extra gap after the primary message is skipped when the bff state is
            // Unsupported.
            if (tripUiModel.bffState != TripDetailsBffState.Unsupported) {
                Spacer(Modifier.height(NesLayout.spacing2))
            }
        }

        TripLegsCard(
            modifier = cardModifier,
            trip = tripUiModel.trip,
            isTravelAssistanceEnabled = tripUiModel.isTravelAssistanceEnabled,
            isActionsMenuShown = actionsMenuShown,
            contentPadding = innerPadding,
        )

        // The cannot-book notice is suppressed when booking info is missing, so a trip lacking
        // that info never shows it.
        if (trip.cannotBookTravelAssistance() && !trip.isMissingTravelAssistanceBookingInfo()) {
            LegacyCannotBookTravelAssistance(
                modifier = cardModifier,
                values = innerPadding
            )
        }

        // See shouldShowBookTravelAssistance for which restriction notes still allow booking.
        if (trip.shouldShowBookTravelAssistance()) {
            BookTravelAssistanceButton(
                modifier = cardModifier,
                values = innerPadding,
                onClick = {
                    interaction.onBookTravelAssistanceButtonClick(trip)
                }
            )
        }

        // Ticket cards need public transit legs and travel assistance switched off. International
        // trips get the international card; all other trips get the domestic card.
        if (hasPublicTransitLegs && !tripUiModel.isTravelAssistanceEnabled) {
            if (trip.isInternational()) {
                // last() requires a non-empty legs list. If the final leg's destination has no
                // name, no international card is drawn.
                val destinationName = trip.legs.last().destination.name

                if (destinationName != null) {
                    InternationalTicketsCard(
                        destinationName = destinationName,
                        highlighted = false,
                        values = innerPadding,
                        modifier = cardModifier,
                        onClick = { interaction.onNSInternationalButtonClick(trip) },
                    )
                }
            } else {
                // showBuyButton is false here. onBuyButtonDisplayed copies the card's visibility
                // into isTicketsExpanded: true hides the floating button, false lets it return.
                DomesticTicketsCard(
                    trip = trip,
                    modifier = cardModifier,
                    showBuyButton = false,
                    paddingValues = innerPadding,
                    onBuyButtonDisplayed = { isTicketsExpanded.value = it },
                    onPurchaseClick = { interaction.onBuyButtonClick() },
                )
            }
        }

        // The try-redesign card depends only on tripRedesignState, not on the trip.
        val showRedesignToggle = tripRedesignState().showRedesignToggle

        if (showRedesignToggle) {
            LegacyTryRedesignCard(
                audio = false,
                interaction = interaction,
                modifier = cardModifier,
            )
        }

        // The station summary needs both a last train station and travel assistance switched off.
        // checkNotNull throws IllegalStateException if the trip has no last train leg or that leg
        // has no destination time.
        tripUiModel.lastTrainStation?.let { lastTrainStation ->
            if (!tripUiModel.isTravelAssistanceEnabled) {
                LegacyTripDetailsStationSummary(
                    station = lastTrainStation,
                    arrivalTime = checkNotNull(trip.lastTrainLeg?.destination?.dateTime),
                    modifier = cardModifier,
                    values = innerPadding,
                    interaction = interaction
                )
            }
        }

        // The card is shown only when the model sets showEhijr, and its tap passes the trip on.
        if (tripUiModel.showEhijr) {
            LegacyTripDetailsEnHoeIsJeReisCard(
                modifier = cardModifier,
                values = innerPadding,
                onClick = {
                    interaction.onEnHoeIsJeReisClick(trip)
                },
            )
        }

        // NEGENTWEE trips end with a 32 dp square image aligned to the column's end. Its end
        // padding is applied before innerPadding.
        if (trip.type == TripType.NEGENTWEE) {
            NesImage(
                painterResource(nl.ns.feature.planner.trip.R.drawable.ic_ov9292),
                null,
                null,
                cardModifier
                    .padding(end = NesLayout.spacing4)
                    .align(Alignment.End)
                    .padding(innerPadding)
                    .size(32.dp),
                NesImageAspectRatio.Square,
                true,
            )
        }
    }
}

/**
 * Wraps the leg rows in a legacy card. The actions menu flag is passed through so the rows can
 * react while the menu is open.
 */
@Composable
private fun TripLegsCard(
    modifier: Modifier = Modifier,
    trip: Trip,
    isTravelAssistanceEnabled: Boolean,
    isActionsMenuShown: Boolean,
    contentPadding: PaddingValues = PaddingValues(),
) {
    LegacyTripDetailsCard(modifier = modifier) {
        LegacyTripLegs(
            trip,
            isTravelAssistanceEnabled,
            isActionsMenuShown,
            contentPadding = contentPadding,
        )
    }
}

/**
 * Shown only while a ticket option is available and the domestic card's buy button is not
 * displayed. It enters by sliding up from twice its own height below and leaves by fading out.
 */
@Composable
private fun FloatingTicketButton(
    available: Boolean,
    isExpanded: Boolean,
    scrollState: ScrollState,
    onClick: () -> Unit
) {
    AnimatedVisibility(
        visible = available && !isExpanded,
        enter = slideInVertically(initialOffsetY = { 2 * it }),
        exit = fadeOut()
    ) {
        FloatingTicketButtonContent(scrollState, onClick)
    }
}

/**
 * The button expands once the column has scrolled at least FloatingButtonThreshold, converted to
 * pixels with the current density. At density 2.0 the threshold is 96 px, so a scroll value of 95
 * keeps it collapsed and 96 expands it.
 */
@Composable
private fun AnimatedVisibilityScope.FloatingTicketButtonContent(
    scrollState: ScrollState,
    onClick: () -> Unit
) {
    val offset = LocalDensity.current.run { FloatingButtonThreshold.roundToPx() }

    NesFloatingButton(
        label = stringResource(R.string.trip_details_floating_ticket_button),
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
        type = NesFloatingButtonType.Brand,
        expanded = scrollState.value >= offset,
        shape = nesShapes.medium,
        onClick = onClick
    )
}

/**
 * Scroll distance after which the floating button switches to its expanded form.
 */
private val FloatingButtonThreshold = 48.dp

// Only offered when every travel assistance restriction is a corner bridge one
private fun Trip.shouldShowBookTravelAssistance(): Boolean {
    // No notes, or only corner bridge notes, allow the button: [corner_bridge, corner_bridge]
    // gives true, while [corner_bridge, anything else] gives false. In every case
    // cannotBookTravelAssistance must also be false.
    val restrictionNotes = travelAssistanceRestrictionNotes
    val onlyCornerBridgeRestrictions = restrictionNotes.all {
        it.key == "travelAssistance_restriction_corner_bridge"
    }
    return (restrictionNotes.isEmpty() || onlyCornerBridgeRestrictions) && !cannotBookTravelAssistance()
}

/**
 * composed lets the modifier read NesTheme.dimens during composition, giving each card a bottom
 * padding of spacing_3.
 */
private fun Modifier.tripCardSpacing(): Modifier = composed {
    padding(bottom = NesTheme.dimens.spacing_3)
}

/**
 * The preview bodies are empty themes, so each preview renders nothing.
 */
@PreviewDayNight
@Composable
fun LegacyTripDetailsContentDefault() {
    NesTheme {
    }
}

@PreviewDayNight
@Composable
fun LegacyTripDetailsContent9292() {
    NesTheme {
    }
}

@Preview
@Composable
fun LegacyTripDetailsContentWithTravelAssistance() {
    NesTheme {
    }
}

@Preview
@Composable
fun LegacyTripDetailsContentWithoutPublicTransit() {
    NesTheme {
    }
}

@Preview
@Composable
fun LegacyTripDetailsContentWithAccessibleTrip() {
    NesTheme {
    }
}

@Preview
@Composable
fun LegacyTripDetailsContentWithFloatingTicketButton() {
    NesTheme {
    }
}

/**
 * No-op TripDetailsInteraction in which every callback does nothing. It can be passed wherever an
 * interaction is required but no handling is wanted.
 */
val dummyInteraction = object : TripDetailsInteraction {
    override fun onPageChanged(activeTab: Int) {}
    override fun onSaveActionClick(trip: Trip) {}
    override fun onNotificationsActionClick(trip: Trip) {}
    override fun onShareActionClick(trip: Trip) {}
    override fun onCalendarActionClick(trip: Trip) {}
    override fun onFloatingTicketButtonClick(trip: Trip) {}
    override fun onBuyButtonClick() {}
    override fun onNSInternationalButtonClick(trip: Trip) {}
    override fun onBookTravelAssistanceButtonClick(trip: Trip) {}
    override fun onToggleRedesign(isEnabled: Boolean) {}
    override fun onRefreshBff(ctxRecon: CtxRecon, replacementContext: String?) {}
    override fun onRefreshTrip() {}
    override fun onStationRentalBikesClick(station: Station) {}
    override fun onStationFacilitiesClick(station: Station) {}
    override fun onStationRetailClick(station: Station) {}
    override fun onEnHoeIsJeReisClick(trip: Trip) {}
    override fun onRedesignFeedbackClick() {}
    override fun onNotificationsFeatureTipClick() {}
    override fun onPrimaryMessageBannerClick(message: Message) {}
    override fun onTravelAssistanceBannerClick(bannerType: TravelAssistanceHelpBannerType) {}
    override fun onMessageToastDismissed() {}
}
