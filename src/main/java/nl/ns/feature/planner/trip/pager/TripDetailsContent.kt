/*
 * Builds the scrollable trip details screen as one Column of cards, each shown or hidden by flags
 * on the TripUiModel and its Trip. Taps in the cards go to a single TripDetailsContentInteraction,
 * usually with the trip, a station, a message or a banner type attached. Two values are shared
 * across cards. The saveable expanded flag is toggled by the action bar and read by TripLegs, and
 * the scroll state drives both the Column's scrolling and the action bar. The remaining functions
 * are previews built from mock UI models, and a no-op interaction for them.
 */
package nl.ns.feature.planner.trip.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import nl.ns.component.tickets.price.DomesticTicketsCard
import nl.ns.component.tickets.price.InternationalTicketsCard
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripType
import nl.ns.core.travelplanner.domain.model.cannotBookTravelAssistance
import nl.ns.core.travelplanner.domain.model.isInternational
import nl.ns.core.travelplanner.domain.model.isMissingTravelAssistanceBookingInfo
import nl.ns.core.travelplanner.domain.model.travelAssistanceRestrictionNotes
import nl.ns.feature.planner.trip.R
import nl.ns.feature.planner.trip.actions.TripDetailsActions
import nl.ns.feature.planner.trip.ehijr.TripDetailsEnHoeIsJeReisCard
import nl.ns.feature.planner.trip.getTripDetailsBackgroundColor
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.feature.planner.trip.primarymessage.TripDetailsPrimaryMessageBanner
import nl.ns.feature.planner.trip.rows.TripLegs
import nl.ns.feature.planner.trip.summary.TripDetailsJourneySummary
import nl.ns.feature.planner.trip.summary.TripDetailsPublicTransportSummary
import nl.ns.feature.planner.trip.summary.station.TripDetailsStationSummary
import nl.ns.feature.planner.trip.summary.station.TripDetailsStationSummaryInteraction
import nl.ns.feature.planner.trip.summary.station.dummyTripDetailsStationSummaryInteraction
import nl.ns.feature.planner.trip.travelassistance.BookTravelAssistanceButton
import nl.ns.feature.planner.trip.travelassistance.CannotBookTravelAssistance
import nl.ns.feature.planner.trip.travelassistance.TripDetailsTravelAssistanceBanner
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.locations.Station
import nl.ns.nessie.components.image.NesImage
import nl.ns.nessie.components.image.NesImageAspectRatio
import nl.ns.nessie.theme.NesTheme

/**
 * Cards are laid out top to bottom in a fixed order: actions, summary, assistance banner, primary
 * message, legs, assistance booking, the ehijr card, tickets, last station, logo.
 * isTravelAssistanceEnabled hides the actions, ticket cards and station summary. It also switches
 * TripLegs to assistance mode. actionsSize defaults to DpSize.Zero and is only passed on to
 * TripDetailsActions.
 */
@Composable
fun TripDetailsContent(
    tripUiModel: TripUiModel,
    modifier: Modifier = Modifier,
    actionsSize: DpSize = DpSize.Zero,
    interaction: TripDetailsContentInteraction
) {
    // Saved with rememberSaveable so the expanded or collapsed legs survive recreation. Only
    // onClickExpand writes it. When travel assistance hides the actions, it keeps whatever value
    // was last saved, false at first.
    var expanded by rememberSaveable { mutableStateOf(false) }
    val trip = tripUiModel.trip
    // Hoisted here so the same state scrolls the Column and is handed to TripDetailsActions.
    val scrollState = rememberScrollState()

    return Column(
        modifier = modifier
            .background(getTripDetailsBackgroundColor())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (tripUiModel.isTravelAssistanceEnabled.not()) {
            TripDetailsActions(
                modifier = Modifier.tripCardSpacing(),
                hasNotificationPreferences = tripUiModel.notificationPreferences != null,
                notificationPreferencesEnabled = tripUiModel.notificationPreferences?.isAnyToggleEnabled() == true,
                expanded = expanded,
                onClickSave = { interaction.onActionClickSave(trip) },
                onClickNotifications = { interaction.onActionClickNotifications(trip) },
                onClickShare = { interaction.onActionClickShare(trip) },
                onClickCalendar = { interaction.onActionClickCalendar(trip) },
                onClickExpand = { expanded = it },
                onClickTipClose = { interaction.onClickNotificationsFeatureTip() },
                scrollState = scrollState,
                actionsSize = actionsSize,
            )
        }
        // Trips without public-transit legs get the journey summary instead; the same flag later
        // gates the ticket cards.
        if (tripUiModel.trip.hasPublicTransitLegs) {
            TripDetailsPublicTransportSummary(tripUiModel.trip, modifier = Modifier.tripCardSpacing())
        } else {
            TripDetailsJourneySummary(tripUiModel.trip, modifier = Modifier.tripCardSpacing())
        }
        if (tripUiModel.travelAssistanceHelpBanner != null) {
            // requireNotNull gives the banner a non-null value after the check above. The same
            // value is captured for the click callback.
            requireNotNull(tripUiModel.travelAssistanceHelpBanner).let { safeBannerType ->
                TripDetailsTravelAssistanceBanner(
                    bannerType = safeBannerType,
                    onClick = { interaction.onClickTravelAssistanceBanner(safeBannerType) }
                )
            }
        }
        if (tripUiModel.trip.primaryMessage != null) {
            // The trip is captured before the lambda, so the banner and the message come from the
            // same read of tripUiModel.
            val messageTrip = tripUiModel.trip
            requireNotNull(tripUiModel.trip.primaryMessage).let { message ->
                TripDetailsPrimaryMessageBanner(
                    message = message,
                    trip = messageTrip,
                    onClickTitleLink = { interaction.onPrimaryMessageBannerClick(it) }
                )
            }
        }
        TripLegs(
            trip = tripUiModel.trip,
            isTravelAssistanceTrip = tripUiModel.isTravelAssistanceEnabled,
            expanded = expanded,
            modifier = Modifier.tripCardSpacing(),
        )
        // The cannot-book card is suppressed when booking info is missing, so a trip needs both
        // conditions to show it.
        if (trip.cannotBookTravelAssistance() && !trip.isMissingTravelAssistanceBookingInfo()) {
            CannotBookTravelAssistance(modifier = Modifier.tripCardSpacing())
        }
        // all returns true on an empty list, so a trip with no restriction notes can still show
        // the button. Notes [corner_bridge] pass; [corner_bridge, any other key] hide the button.
        // The button is also hidden whenever cannotBookTravelAssistance is true, so it never
        // appears together with the cannot-book card.
        if (trip.travelAssistanceRestrictionNotes.all {
                it.key == "travelAssistance_restriction_corner_bridge"
            } && !trip.cannotBookTravelAssistance()) {
            BookTravelAssistanceButton(
                modifier = Modifier.tripCardSpacing(),
                onClick = { interaction.onClickBookTravelAssistanceButton() }
            )
        }
        if (tripUiModel.showEhijr) {
            TripDetailsEnHoeIsJeReisCard(
                modifier = Modifier.tripCardSpacing(),
                onClick = { interaction.onClickEnHoeIsJeReisCard(trip) }
            )
        }
        // Ticket cards need public-transit legs and no travel assistance; international trips get
        // the international card, all others the domestic one.
        if (tripUiModel.trip.hasPublicTransitLegs && !tripUiModel.isTravelAssistanceEnabled) {
            if (trip.isInternational()) {
                // last() throws on an empty legs list. A null destination name skips the
                // international card without falling back to the domestic one.
                trip.legs.last().destination.name?.let { trainStation ->
                    InternationalTicketsCard(
                        destination = trainStation,
                        modifier = Modifier.tripCardSpacing(),
                        onClickShowMore = {
                            interaction.onNsInternationalButtonClickListener(trip)
                        }
                    )
                }
            } else {
                DomesticTicketsCard(trip = trip, modifier = Modifier.tripCardSpacing())
            }
        }
        // The summary needs a last train station on the UI model and travel assistance switched
        // off.
        tripUiModel.lastTrainStation?.let { lastStation ->
            if (tripUiModel.isTravelAssistanceEnabled.not()) {
                val lastTrainLeg = trip.lastTrainLeg
                // checkNotNull throws IllegalStateException if the trip has no last train leg or
                // that leg's destination has no dateTime, so a non-null lastTrainStation must come
                // with such a leg.
                val time =
                    checkNotNull(lastTrainLeg?.destination?.dateTime)
                // In previews and tooling Koin isn't consulted; a dummy interaction and a fixed
                // false flag are used instead.
                if (LocalInspectionMode.current) {
                    TripDetailsStationSummary(
                        station = lastStation,
                        arrivalTime = time,
                        modifier = Modifier.tripCardSpacing(),
                        interaction = dummyTripDetailsStationSummaryInteraction,
                        abTestRetailFacilities = false
                    )
                } else {
                    // The flag is read from the Koin-provided repository during composition and
                    // decides abTestRetailFacilities for the summary.
                    val abTestRetailFacilities = koinInject<FeatureFlagRepository>().get(FeatureFlag.SingleValue.ABTestDeparturesChangeTabs)

                    TripDetailsStationSummary(
                        station = lastStation,
                        arrivalTime = time,
                        modifier = Modifier.tripCardSpacing(),
                        interaction = object : TripDetailsStationSummaryInteraction {
                            override fun onClickFacilities(station: Station) =
                                interaction.onClickFacilities(station)

                            override fun onClickRentalBikes(station: Station) =
                                interaction.onClickRentalBikes(station)

                            override fun onClickRetail(station: Station) =
                                interaction.onClickRetail(station)
                        },
                        abTestRetailFacilities = abTestRetailFacilities
                    )
                }
            }
        }

        // Only NEGENTWEE trips end with a logo, placed last so it sits below all cards.
        if (trip.type == TripType.NEGENTWEE) {
            // 9292 logo at the end of trips of the 9292 type
            val modifier = Modifier
                .padding(NesTheme.dimens.spacing_3)
                .align(Alignment.End)
                .size(32.dp)
            // The local modifier shadows the function parameter, so the caller's modifier is not
            // applied to the image; it aligns the 32dp square to the end with theme spacing around
            // it.
            NesImage(
                painterResource(R.drawable.ic_ov9292),
                null,
                null,
                NesImageAspectRatio.Square,
                true,
                modifier
            )
        }
    }
}

/**
 * composed defers building the padding until the modifier is used in composition, where the theme
 * spacing value is read; every card uses it for the same bottom gap.
 */
private fun Modifier.tripCardSpacing() = composed {
    padding(
        bottom = NesTheme.dimens.spacing_3
    )
}

/**
 * Renders the default mock in day and night themes with the no-op interaction.
 */
@PreviewDayNight
@Composable
fun TripDetailsContentDefault() = NesTheme {
    TripDetailsContent(
        tripUiModel = TripUiModelMocks.defaultUiModel,
        interaction = dummyInteraction
    )
}

/**
 * Uses the negentwee mock; the logo only appears if that mock's trip type is NEGENTWEE.
 */
@PreviewDayNight
@Composable
fun TripDetailsContent9292() = NesTheme {
    TripDetailsContent(
        tripUiModel = TripUiModelMocks.negentweeUiModel,
        interaction = dummyInteraction
    )
}

/**
 * This preview only turns on the En Hoe Is Je Reis card. Travel assistance stays disabled.
 */
@Preview
@Composable
fun TripDetailsContentWithEhijr() {
    // Only showEhijr is changed on the default model, so the ehijr card is added to the default
    // layout.
    NesTheme {
        TripDetailsContent(
            tripUiModel = TripUiModelMocks.defaultUiModel.copy(showEhijr = true),
            interaction = dummyInteraction
        )
    }
}

@Preview
@Composable
fun TripDetailsContentWithoutPublicTransit() {
    // Swaps in tripWithOonlyWalk. If that trip has no public-transit legs, the journey summary
    // replaces the public-transport summary and the ticket cards are skipped.
    NesTheme {
        TripDetailsContent(
            tripUiModel = TripUiModelMocks.defaultUiModel.copy(
                trip = TripMocks.tripWithOonlyWalk
            ),
            interaction = dummyInteraction
        )
    }
}

@Preview
@Composable
fun TripDetailsContentWithAccessibleTrip() {
    // With isTravelAssistanceEnabled true the action bar, ticket cards and last-station summary
    // drop out, and TripLegs renders in assistance mode.
    NesTheme {
        TripDetailsContent(
            tripUiModel = TripUiModelMocks.defaultUiModel.copy(isTravelAssistanceEnabled = true),
            interaction = dummyInteraction
        )
    }
}

/**
 * Every callback is an empty body, so taps in previews do nothing. It implements every member the
 * screen interaction declares, including onMessageToastDismissed, which TripDetailsContent does
 * not call.
 */
val dummyInteraction = object : TripDetailsContentInteraction {
    override fun onActionClickSave(trip: Trip) {}
    override fun onActionClickNotifications(trip: Trip) {}
    override fun onActionClickShare(trip: Trip) {}
    override fun onActionClickCalendar(trip: Trip) {}
    override fun onClickFacilities(station: Station) {}
    override fun onClickRentalBikes(station: Station) {}
    override fun onClickRetail(station: Station) {}
    override fun onNsInternationalButtonClickListener(trip: Trip) {}
    override fun onClickTravelAssistanceBanner(bannerType: TravelAssistanceHelpBannerType) {}
    override fun onMessageToastDismissed() {}
    override fun onPrimaryMessageBannerClick(message: Message) {}
    override fun onClickBookTravelAssistanceButton() {}
    override fun onClickEnHoeIsJeReisCard(trip: Trip) {}
    override fun onClickNotificationsFeatureTip() {}
}
