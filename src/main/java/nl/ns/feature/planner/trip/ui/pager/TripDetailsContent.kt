/*
 * Builds the scrollable trip-details screen: a scaffold whose content is a vertical column of
 * cards chosen from a TripUiModel, plus a floating ticket button. One ScrollState is shared by the
 * column, the actions bar and the floating button, so scrolling both moves the cards and decides
 * whether the button is shown. Two separate toggle states exist. One, set by the domestic tickets
 * card, hides the floating button. The other, set by the actions bar, is passed to the trip legs.
 * Every user action is forwarded to a TripDetailsInteraction, and the preview functions drive the
 * screen with test trips and a no-op interaction.
 */
package nl.ns.feature.planner.trip.ui.pager

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.ns.component.planner.trip.TripLegs
import nl.ns.component.planner.trip.rows.LegacyTripLegs
import nl.ns.component.planner.trip.tripRedesignState
import nl.ns.component.tickets.price.DomesticTicketsCard
import nl.ns.component.tickets.price.InternationalTicketsCard
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripType
import nl.ns.core.travelplanner.domain.model.cannotBookTravelAssistance
import nl.ns.core.travelplanner.domain.model.getTravelAssistanceRestrictionNotes
import nl.ns.core.travelplanner.domain.model.isInternational
import nl.ns.core.travelplanner.domain.model.isMissingTravelAssistanceBookingInfo
import nl.ns.feature.planner.trip.models.FloatingTicketButtonState
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.feature.planner.trip.tripDetailsBackgroundColor
import nl.ns.feature.planner.trip.ui.actions.TripDetailsActions
import nl.ns.feature.planner.trip.ui.card.TripDetailsCard
import nl.ns.feature.planner.trip.ui.ehijr.TripDetailsEnHoeIsJeReisCard
import nl.ns.feature.planner.trip.ui.primarymessage.TripDetailsPrimaryMessageBanner
import nl.ns.feature.planner.trip.ui.redesign.TryRedesignCard
import nl.ns.feature.planner.trip.ui.summary.TripDetailsJourneySummary
import nl.ns.feature.planner.trip.ui.summary.TripDetailsPublicTransportSummary
import nl.ns.feature.planner.trip.ui.summary.station.TripDetailsStationSummary
import nl.ns.feature.planner.trip.ui.travelassistance.BookTravelAssistanceButton
import nl.ns.feature.planner.trip.ui.travelassistance.CannotBookTravelAssistance
import nl.ns.feature.planner.trip.ui.travelassistance.TripDetailsTravelAssistanceBanner
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.locations.Station
import nl.ns.nessie.components.button.NesFloatingButton
import nl.ns.nessie.components.button.NesFloatingButtonType
import nl.ns.nessie.components.image.NesImage
import nl.ns.nessie.components.image.NesImageAspectRatio
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.nesShapes

/**
 * Threshold for the inner visibility of the floating button: it stays visible only while the
 * scroll offset is below this size in pixels. At density 2.0 this is 96px, so scrolling 96px or
 * more makes NesFloatingButton's isVisible false.
 */
private val FloatingTicketButtonSize: Dp = 48.dp

/**
 * The size parameter is used only by TripDetailsActions. The caller may pass its own ScrollState
 * to observe or drive scrolling; otherwise a remembered one is created here.
 */
@Composable
fun TripDetailsContent(
    tripUiModel: TripUiModel,
    modifier: Modifier = Modifier,
    size: DpSize = DpSize.Zero,
    interaction: TripDetailsInteraction,
    state: ScrollState = rememberScrollState(),
) {
    val trip = tripUiModel.trip
    val scope = rememberCoroutineScope()
    // Set only by DomesticTicketsCard through onToggleChange and read by FloatingTicketButton,
    // where true hides the button. It uses plain remember, so it resets when the activity is
    // recreated. It is declared outside the scaffold slots so that the button slot and the content
    // slot see the same state.
    val ticketToggleState = remember { mutableStateOf(false) }

    // Only the horizontal safe-drawing insets go to the scaffold, so no vertical inset padding is
    // added for the content or the button here.
    val safeDrawingInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)
    MainScaffold(
        windowInsets = safeDrawingInsets,
        backgroundColor = tripDetailsBackgroundColor,
        modifier = modifier,
        floatingActionButton = {
            FloatingTicketButton(
                isVisible = tripUiModel.floatingTicketButton != FloatingTicketButtonState.Unavailable,
                isToggled = ticketToggleState.value,
                state = state,
                onClick = {
                    if (tripUiModel.floatingTicketButton == FloatingTicketButtonState.AvailableWithSupplement) {
                        // Scroll down to the end of the content
                        scope.launch {
                            // animateScrollTo is a suspend function, so it runs in the coroutine
                            // scope tied to this composition. The target is maxValue as read at
                            // click time.
                            state.animateScrollTo(state.maxValue)
                        }
                    } else {
                        // For example, AvailableWithoutSupplement reaches this branch and reports
                        // the current trip.
                        interaction.onFloatingTicketButtonClick(trip)
                    }
                },
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .verticalScroll(state)
                    .animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Unlike ticketToggleState, this uses rememberSaveable and so survives recreation.
                // TripDetailsActions changes it through onToggle, and TripLegsCard receives it, so
                // the actions bar controls how the legs render.
                var isToggled by rememberSaveable { mutableStateOf(false) }

                // The actions bar appears only when travel assistance is off. Notifications are
                // offered whenever preferences exist. Save needs preferences with at least one
                // toggle enabled: null preferences compare as not true, so save is hidden.
                if (!tripUiModel.isTravelAssistanceEnabled) {
                    TripDetailsActions(
                        showNotifications = tripUiModel.notificationPreferences != null,
                        showSave = tripUiModel.notificationPreferences?.isAnyToggleEnabled() == true,
                        ticketToggle = isToggled,
                        onSave = { interaction.onSaveActionClick(trip) },
                        onNotifications = { interaction.onNotificationsActionClick(trip) },
                        onShare = { interaction.onShareActionClick(trip) },
                        onCalendar = { interaction.onCalendarActionClick(trip) },
                        onToggle = { isToggled = it },
                        onFeatureTip = interaction::onNotificationsFeatureTipClick,
                        state = state,
                        contentPadding = contentPadding,
                        size = size,
                    )
                }

                // Gap between the actions bar, or the top of the column, and the first summary
                // card.
                Spacer(modifier = Modifier.height(NesLayout.spacing3))

                // Trips with public transit legs get the public transport summary; all other trips
                // get the journey summary. Both use the same modifier and padding.
                if (tripUiModel.trip.hasPublicTransitLegs) {
                    TripDetailsPublicTransportSummary(
                        trip = tripUiModel.trip,
                        isRedesign = tripRedesignState().isRedesign,
                        modifier = Modifier.tripCardSpacing(),
                        contentPadding = contentPadding,
                    )
                } else {
                    TripDetailsJourneySummary(
                        trip = tripUiModel.trip,
                        isRedesign = tripRedesignState().isRedesign,
                        modifier = Modifier.tripCardSpacing(),
                        contentPadding = contentPadding,
                    )
                }

                if (tripUiModel.travelAssistanceHelpBanner != null) {
                    // The null check above means this never throws. Capturing the value once makes
                    // the click lambda report exactly the banner type that was drawn.
                    val travelAssistanceHelpBanner = requireNotNull(tripUiModel.travelAssistanceHelpBanner)
                    TripDetailsTravelAssistanceBanner(
                        travelAssistanceHelpBannerType = travelAssistanceHelpBanner,
                        modifier = if (tripRedesignState().isRedesign) Modifier.tripCardSpacing() else Modifier,
                        contentPadding = contentPadding,
                        onClick = {
                            interaction.onTravelAssistanceBannerClick(travelAssistanceHelpBanner)
                        },
                    )
                }

                if (tripUiModel.trip.primaryMessage != null) {
                    // As with the banner above, the value is captured after the null check. Note
                    // that this banner receives no tripCardSpacing modifier.
                    val primaryMessage = requireNotNull(tripUiModel.trip.primaryMessage)
                    TripDetailsPrimaryMessageBanner(
                        primaryMessage = primaryMessage,
                        trip = tripUiModel.trip,
                        isRedesign = tripRedesignState().isRedesign,
                        contentPadding = contentPadding,
                        onClick = {
                            interaction.onPrimaryMessageBannerClick(it)
                        },
                    )
                }

                // The legs card is always shown, whatever the flags. The redesign state decides
                // inside TripLegsCard which implementation draws it.
                TripLegsCard(
                    modifier = Modifier.tripCardSpacing(),
                    trip = tripUiModel.trip,
                    isTravelAssistanceEnabled = tripUiModel.isTravelAssistanceEnabled,
                    isToggled = isToggled,
                    values = contentPadding,
                )

                // The "cannot book" notice needs a trip that cannot be booked and that is not
                // merely missing booking info. If info is missing, neither this notice nor the
                // booking button below appears.
                if (trip.cannotBookTravelAssistance() && !trip.isMissingTravelAssistanceBookingInfo()) {
                    CannotBookTravelAssistance(
                        modifier = Modifier.tripCardSpacing(),
                        isRedesign = tripRedesignState().isRedesign,
                        contentPadding = contentPadding,
                    )
                }

                // canShowTravelAssistanceBooking requires cannotBookTravelAssistance() to be
                // false, while the notice above requires it to be true. For the same trip state,
                // the two blocks never both render.
                if (trip.canShowTravelAssistanceBooking()) {
                    BookTravelAssistanceButton(
                        modifier = Modifier.tripCardSpacing(),
                        contentPadding = contentPadding,
                        onClick = {
                            interaction.onBookTravelAssistanceButtonClick(trip)
                        },
                    )
                }

                // The En Hoe Is Je Reis card is shown purely from the model flag. Its click
                // reports the trip.
                if (tripUiModel.showEhijr) {
                    TripDetailsEnHoeIsJeReisCard(
                        modifier = Modifier.tripCardSpacing(),
                        isRedesign = tripRedesignState().isRedesign,
                        contentPadding = contentPadding,
                        onClick = {
                            interaction.onEnHoeIsJeReisClick(trip)
                        },
                    )
                }

                // Ticket cards appear only for trips with public transit legs and only when travel
                // assistance is off. They are therefore absent in the travel-assistance previews.
                if (tripUiModel.trip.hasPublicTransitLegs && !tripUiModel.isTravelAssistanceEnabled) {
                    if (trip.isInternational) {
                        // The legs list must be non-empty here, because last() throws
                        // NoSuchElementException on an empty list. If the final destination has no
                        // name, no international card is drawn.
                        trip.legs.last().destination.name?.let {
                            InternationalTicketsCard(
                                destinationName = it,
                                modifier = Modifier.tripCardSpacing(),
                                isRedesign = tripRedesignState().isRedesign,
                                contentPadding = contentPadding,
                                onClick = { interaction.onNSInternationalButtonClick(trip) },
                            )
                        }
                    } else {
                        // This is the only writer of ticketToggleState. When it reports true, the
                        // floating ticket button animates out.
                        DomesticTicketsCard(
                            trip = trip,
                            modifier = Modifier.tripCardSpacing(),
                            isRedesign = tripRedesignState().isRedesign,
                            contentPadding = contentPadding,
                            onToggleChange = { ticketToggleState.value = it },
                            onClick = {
                                interaction.onBuyButtonClick()
                            },
                        )
                    }
                }

                // Precondition: whenever lastTrainStation is set, the trip must have a last train
                // leg whose destination has a dateTime. Otherwise checkNotNull throws
                // IllegalStateException during composition.
                if (!tripUiModel.isTravelAssistanceEnabled && tripUiModel.lastTrainStation != null) {
                    TripDetailsStationSummary(
                        station = tripUiModel.lastTrainStation,
                        lastArrival = checkNotNull(trip.lastTrainLeg?.destination?.dateTime),
                        modifier = Modifier.tripCardSpacing(),
                        isRedesign = tripRedesignState().isRedesign,
                        contentPadding = contentPadding,
                        interaction = interaction,
                    )
                }

                // For NEGENTWEE trips a 32dp logo is right-aligned at the bottom. Modifier order
                // matters here: the bottom spacing, end padding and content padding are applied
                // before size, so they sit outside the 32dp box instead of shrinking the image.
                if (trip.type == TripType.NEGENTWEE) {
                    NesImage(
                        painterResource(id = nl.ns.feature.planner.trip.R.drawable.ic_ov9292),
                        null,
                        null,
                        Modifier
                            .tripCardSpacing()
                            .padding(end = NesLayout.spacing4)
                            .align(Alignment.End)
                            .padding(contentPadding)
                            .size(32.dp),
                        NesImageAspectRatio.Square,
                        true,
                    )
                }

                // The redesign card is shown only when the redesign state allows the toggle. It
                // receives the interaction directly, so it can report toggle and feedback actions
                // itself.
                if (tripRedesignState().showRedesignToggle) {
                    TryRedesignCard(
                        isRedesign = tripRedesignState().isRedesign,
                        interaction = interaction,
                        modifier = Modifier.tripCardSpacing(),
                    )
                }
            }
        },
    )
}

/**
 * Each preview builds a TripUiModel directly and wires dummyInteraction, so taps do nothing.
 * Redesign is never a preview argument; it is read from tripRedesignState() inside the
 * composables.
 */
@PreviewDayNight
@Composable
fun TripDetailsContentDefault() {
    NesTheme {
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testConnection(),
                isTravelAssistanceEnabled = false,
                showEhijr = true,
                lastTrainStation = Trip.testConnection().lastTrainLeg!!.destination.plannedStation,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.Unavailable,
            ),
            interaction = dummyInteraction,
        )
    }
}

@Composable
@Preview
fun TripDetailsContentRedesign() {
    NesTheme {
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testConnection(),
                isTravelAssistanceEnabled = false,
                showEhijr = true,
                lastTrainStation = Trip.testConnection().lastTrainLeg!!.destination.plannedStation,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.Unavailable,
            ),
            interaction = dummyInteraction,
        )
    }
}

@Composable
@Preview
fun TripDetailsContentWithTravelAssistance() {
    NesTheme {
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testConnection(),
                isTravelAssistanceEnabled = true,
                showEhijr = true,
                lastTrainStation = Trip.testConnection().lastTrainLeg!!.destination.plannedStation,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.Unavailable,
            ),
            interaction = dummyInteraction,
        )
    }
}

@Composable
@Preview
fun TripDetailsContentWithTravelAssistanceRedesign() {
    NesTheme {
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testConnection(),
                isTravelAssistanceEnabled = true,
                showEhijr = true,
                lastTrainStation = Trip.testConnection().lastTrainLeg!!.destination.plannedStation,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.Unavailable,
            ),
            interaction = dummyInteraction,
        )
    }
}

@Composable
@Preview
fun TripDetailsContentWithoutPublicTransit() {
    NesTheme {
        // With lastTrainStation set to null and showEhijr set to false, the station summary and
        // the En Hoe Is Je Reis card are skipped.
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testJourney(),
                isTravelAssistanceEnabled = false,
                showEhijr = false,
                lastTrainStation = null,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.Unavailable,
            ),
            interaction = dummyInteraction,
        )
    }
}

@Composable
@Preview
fun TripDetailsContentWithoutPublicTransitRedesign() {
    NesTheme {
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testJourney(),
                isTravelAssistanceEnabled = false,
                showEhijr = false,
                lastTrainStation = null,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.Unavailable,
            ),
            interaction = dummyInteraction,
        )
    }
}

@Composable
@Preview
fun TripDetailsContentWithFloatingTicketButton() {
    NesTheme {
        // AvailableWithoutSupplement makes the floating button visible, and tapping it goes to the
        // no-op interaction.
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testJourney(),
                isTravelAssistanceEnabled = false,
                showEhijr = false,
                lastTrainStation = null,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.AvailableWithoutSupplement,
            ),
            interaction = dummyInteraction,
        )
    }
}

@Composable
@Preview
fun TripDetailsContentWithFloatingTicketButtonRedesign() {
    NesTheme {
        // AvailableWithSupplement makes a tap scroll the column to its end instead of calling the
        // interaction.
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testJourney(),
                isTravelAssistanceEnabled = false,
                showEhijr = false,
                lastTrainStation = null,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.AvailableWithSupplement,
            ),
            interaction = dummyInteraction,
        )
    }
}

@Composable
@Preview
fun TripDetailsContentWithAccessibleTrip() {
    NesTheme {
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testConnection(),
                isTravelAssistanceEnabled = false,
                showEhijr = false,
                lastTrainStation = null,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.Unavailable,
            ),
            interaction = dummyInteraction,
        )
    }
}

@Composable
@Preview
fun TripDetailsContentWithAccessibleTripRedesign() {
    NesTheme {
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testConnection(),
                isTravelAssistanceEnabled = false,
                showEhijr = false,
                lastTrainStation = null,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.Unavailable,
            ),
            interaction = dummyInteraction,
        )
    }
}

@Composable
@PreviewDayNight
fun TripDetailsContent9292() {
    NesTheme {
        // The NEGENTWEE trip type triggers the 9292 logo at the bottom of the column.
        TripDetailsContent(
            TripUiModel(
                trip = Trip.testJourney(type = TripType.NEGENTWEE),
                isTravelAssistanceEnabled = false,
                showEhijr = false,
                lastTrainStation = null,
                isExpired = false,
                floatingTicketButton = FloatingTicketButtonState.Unavailable,
            ),
            interaction = dummyInteraction,
        )
    }
}

/**
 * Visibility is decided at two levels. AnimatedVisibility adds or removes the button from the
 * model state and the ticket toggle, with animation. NesFloatingButton's own isVisible then
 * follows the scroll offset.
 */
@Composable
private fun FloatingTicketButton(
    isVisible: Boolean,
    isToggled: Boolean,
    state: ScrollState,
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = isVisible && !isToggled,
        enter = slideInVertically { height -> height * 2 },
        exit = fadeOut(),
    ) {
        val density = LocalDensity.current
        // The dp threshold is converted with the current density so it can be compared with
        // ScrollState.value, which is in pixels.
        val buttonSizePx = with(density) {
            FloatingTicketButtonSize.roundToPx()
        }

        NesFloatingButton(
            onClick = onClick,
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
            type = NesFloatingButtonType.Brand,
            text = stringResource(R.string.trip_details_floating_ticket_button),
            isVisible = state.value < buttonSizePx,
            shape = nesShapes.medium,
        )
    }
}

/**
 * Only the legacy branch wraps the legs in a TripDetailsCard with the given modifier. The redesign
 * branch calls TripLegs with the trip, flags and padding alone. The values padding goes to both
 * branches as contentPadding.
 */
@Composable
private fun TripLegsCard(
    modifier: Modifier,
    trip: Trip,
    isTravelAssistanceEnabled: Boolean,
    isToggled: Boolean,
    values: PaddingValues = PaddingValues(),
) {
    if (tripRedesignState().isRedesign) {
        TripLegs(
            trip = trip,
            isTravelAssistanceEnabled = isTravelAssistanceEnabled,
            isToggled = isToggled,
            contentPadding = values,
        )
    } else {
        TripDetailsCard(
            modifier = modifier,
        ) {
            LegacyTripLegs(
                trip = trip,
                isTravelAssistanceEnabled = isTravelAssistanceEnabled,
                isToggled = isToggled,
                contentPadding = values,
            )
        }
    }
}

// Booking stays possible when the only restrictions are corner bridge ones
private fun Trip.canShowTravelAssistanceBooking(): Boolean {
    // any{} is true as soon as one note has a different key. Notes [corner_bridge] still allow
    // booking, while [corner_bridge, other] block it. No notes at all allow booking as long as
    // cannotBookTravelAssistance() is false.
    return !getTravelAssistanceRestrictionNotes().any { it.key != "travelAssistance_restriction_corner_bridge" }
            && !cannotBookTravelAssistance()
}

/**
 * composed is used so that NesTheme.dimens, which is only readable inside composition, can be read
 * from a plain Modifier extension. The bottom padding is resolved per element each time it is
 * composed.
 */
private fun Modifier.tripCardSpacing() = composed {
    padding(bottom = NesTheme.dimens.spacing_3)
}

/**
 * A public implementation of TripDetailsInteraction in which every override has an empty body. The
 * previews use it so the screen can render without any navigation or side effects.
 */
val dummyInteraction: TripDetailsInteraction = object : TripDetailsInteraction {
    override fun onNotificationsFeatureTipClick() {}

    override fun onNotificationsActionClick(trip: Trip) {}

    override fun onCalendarActionClick(trip: Trip) {}

    override fun onShareActionClick(trip: Trip) {}

    override fun onSaveActionClick(trip: Trip) {}

    override fun onRefresh() {}

    override fun onFloatingTicketButtonClick(trip: Trip) {}

    override fun onBuyButtonClick() {}

    override fun onNSInternationalButtonClick(trip: Trip) {}

    override fun onBookTravelAssistanceButtonClick(trip: Trip) {}

    override fun onEnHoeIsJeReisClick(trip: Trip) {}

    override fun onTravelAssistanceBannerClick(bannerType: TravelAssistanceHelpBannerType) {}

    override fun onPrimaryMessageBannerClick(message: Message) {}

    override fun onToggleRedesign(active: Boolean) {}

    override fun onRedesignFeedbackClick() {}

    override fun onMessageToastDismissed() {}

    override fun onStationFacilitiesClick(station: Station) {}

    override fun onStationRentalBikesClick(station: Station) {}

    override fun onStationRetailClick(station: Station) {}
}
