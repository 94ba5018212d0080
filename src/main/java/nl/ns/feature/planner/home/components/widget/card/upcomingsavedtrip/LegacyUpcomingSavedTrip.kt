/*
 * Shows the saved-trip widget on the planner home screen. LegacyUpcomingSavedTrip collects a
 * nullable UpcomingSavedTripState from the view model. When that state holds a trip, it draws
 * UpcomingSavedTripWidget; otherwise it draws a promotional card built from string resources.
 * While a trip is present, every ON_RESUME asks the interaction to refresh it, and the Qualtrics
 * callback fires when the trip card enters composition. The preview functions pass sample trips
 * through UpcomingSavedTripPreviewContent with an interaction that does nothing.
 */
package nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.component.widgets.mijnns.compose.WidgetTest
import nl.ns.feature.planner.home.components.widget.WidgetContentViewModel
import nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.promotionalsavedtrips.PromotionalSavedTripInteraction
import nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.promotionalsavedtrips.PromotionalSavedTrips
import nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.tripoverview.TripOverview
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.tip.NesFeatureTip
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.lib.travelplanner.domain.model.TEST_TRIP_ARRIVAL_DELAY
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.lib.travelplanner.domain.model.TEST_TRIP_DEPARTURE_DELAY
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MAINTENANCE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_TRACK_CHANGED
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.components.tip.NesFeatureTipPosition
import nl.ns.nessie.theme.NesTheme

/**
 * Test tag placed on the WidgetCard so UI tests can locate the trip widget.
 */
const val TEST_TAG_LEGACY_UPCOMING_SAVED_TRIP_WIDGET = "LegacyUpcomingSavedTripWidget"
const val TEST_TAG_TO_SAVED_TRIPS = "ToSavedTrips"

/**
 * Stateless card that sends every click and close event to the interaction; it never changes state
 * itself.
 */
@Composable
fun UpcomingSavedTripWidget(
    state: UpcomingSavedTripState,
    interaction: UpcomingSavedTripInteraction,
    modifier: Modifier = Modifier,
) {
    // A null trip makes the whole function emit nothing, so callers may pass any state.
    state.trip?.let { trip ->
        WidgetCard(
            modifier.testTag(TEST_TAG_LEGACY_UPCOMING_SAVED_TRIP_WIDGET),
        ) {
            Box {
                // Uses 16dp left, right and bottom padding with no top padding, and places 8dp
                // between the header and the trip overview.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // numberOfSavedTrips may be null; one of the previews below renders that case.
                    UpcomingSavedTripHeader(
                        title = stringResource(id = R.string.widget_upcoming_saved_trip_title),
                        buttonLabel = stringResource(id = R.string.widget_upcoming_saved_trip_header_button),
                        numberOfSavedTrips = state.numberOfSavedTrips,
                        interaction = interaction,
                    )
                    // The click lambda captures the same trip that is being drawn, so the callback
                    // always receives the displayed trip.
                    TripOverview(
                        trip = trip,
                        onTripClick = {
                            interaction.onLegacyTripClicked(trip)
                        },
                    )
                }
            }

            // The tip row comes after the Box, so it sits below the trip content inside the card.
            if (state.showFeatureTip) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // With weights 1 and 2 and no fixed-size children, the spacer takes a third of
                    // the row and the tip takes the right two thirds; a 300dp row gives a 100dp
                    // gap and a 200dp tip.
                    Spacer(
                        modifier = Modifier.weight(1f),
                    )
                    // Closing only reports the event; the tip stays visible until the state's
                    // showFeatureTip turns false.
                    NesFeatureTip(
                        modifier = Modifier.weight(2f),
                        text = stringResource(nl.ns.feature.planner.home.R.string.saved_trips_feature_tip_description),
                        position = NesFeatureTipPosition.BottomLeft,
                        hasCloseButton = true,
                        onClose = { interaction.onSavedTripsFeatureTipClick() },
                    )
                }
            }
        }
    }
}

/**
 * Chooses between the trip widget and the promotional card, based on whether the collected state
 * holds a trip.
 */
@Composable
fun LegacyUpcomingSavedTrip(
    viewModel: WidgetContentViewModel,
    modifier: Modifier = Modifier,
    upcomingSavedTripInteraction: UpcomingSavedTripInteraction,
    promotionalSavedTripInteraction: PromotionalSavedTripInteraction,
) {
    // Collects only while the lifecycle is at least STARTED; the value is nullable.
    val upcomingSavedTripState by viewModel.upcomingSavedTripState.collectAsStateWithLifecycle()
    // On ON_RESUME with a trip in state, that trip goes to refreshTrip; without a trip, nothing
    // happens.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            if (upcomingSavedTripState?.trip != null) upcomingSavedTripState?.trip?.let {
                upcomingSavedTripInteraction.refreshTrip(it)
            }
        }
    }

    val trip = upcomingSavedTripState

    // A null state and a state without a trip both lead to the promotional branch.
    if (trip?.trip != null) {
        UpcomingSavedTripWidget(
            state = trip,
            interaction = upcomingSavedTripInteraction,
            modifier = modifier,
        )
        // Keyed on a constant, so it runs once each time this branch enters composition, not on
        // every recomposition or trip change.
        LaunchedEffect(true) {
            upcomingSavedTripInteraction.onQualtricsInterceptTriggered()
        }
    } else {
        val promotionalMessageText = stringResource(id = R.string.promotional_saved_trips_message)
        val promotionalMessageTitle = stringResource(id = R.string.promotional_saved_trips_title)
        val promotionalMessageHeaderTitle = stringResource(id = R.string.promotional_saved_trips_header_title)
        // The promotional button reuses the header button label of the trip widget.
        val promotionalMessageButtonText = stringResource(id = R.string.widget_upcoming_saved_trip_header_button)
        PromotionalSavedTrips(
            modifier = modifier,
            interaction = promotionalSavedTripInteraction,
            promotionalSavedTrip =
                SavedTripsWidgetContent.Promotional(
                    message = promotionalMessageText,
                    title = promotionalMessageTitle,
                    headerTitle = promotionalMessageHeaderTitle,
                    buttonText = promotionalMessageButtonText,
                ),
            showFeatureTip = trip?.showFeatureTip ?: false,
        )
    }
}

@Composable
@PreviewDayNight
fun UpcomingSavedTripPreview() {
    UpcomingSavedTripPreviewContent(
        TEST_TRIP,
    )
}

@Composable
@PreviewDayNight
fun UpcomingSavedTripDepartureDelayedPreview() {
    UpcomingSavedTripPreviewContent(
        TEST_TRIP_DEPARTURE_DELAY,
    )
}

@Composable
@PreviewDayNight
fun UpcomingSavedTripArrivalDelayedPreview() {
    UpcomingSavedTripPreviewContent(
        TEST_TRIP_ARRIVAL_DELAY,
    )
}

@Composable
@PreviewDayNight
fun UpcomingSavedTripTrackChangedPreview() {
    UpcomingSavedTripPreviewContent(
        TEST_TRIP_TRACK_CHANGED,
    )
}

@Composable
@PreviewDayNight
fun UpcomingSavedTripCancelledPreview() {
    UpcomingSavedTripPreviewContent(
        TEST_TRIP_CANCELED,
    )
}

@Composable
@PreviewDayNight
fun UpcomingSavedTripWithDisruptionPreview() {
    UpcomingSavedTripPreviewContent(
        TEST_TRIP_MAINTENANCE,
    )
}

@Composable
@Preview
fun UpcomingSavedTripWithoutTotalNumberOfSavedTripsPreview() {
    UpcomingSavedTripPreviewContent(
        TEST_TRIP,
        null,
    )
}

@Composable
@PreviewDayNight
fun UpcomingSavedTripWithFeatureTipPreview() {
    UpcomingSavedTripPreviewContent(
        TEST_TRIP,
        showFeatureTip = true,
    )
}

/**
 * Wraps the widget in the theme and the test widget container, and builds the state positionally
 * with its second argument fixed to false.
 */
@Composable
fun UpcomingSavedTripPreviewContent(
    trip: Trip,
    numberOfSavedTrips: Int? = 3,
    showFeatureTip: Boolean = false,
) {
    NesTheme {
        WidgetTest {
            UpcomingSavedTripWidget(
                state = UpcomingSavedTripState(trip, false, numberOfSavedTrips, showFeatureTip),
                interaction = previewInteraction,
            )
        }
    }
}

/**
 * All six callbacks return Unit, so clicks in previews have no effect.
 */
val previewInteraction = object : UpcomingSavedTripInteraction {
    override fun onQualtricsInterceptTriggered() = Unit
    override fun refreshTrip(trip: Trip) = Unit
    override fun onLegacyTripClicked(trip: Trip) = Unit
    override fun onTripClicked(trip: SavedTripsWidgetContent.Content) = Unit
    override fun onSavedTripsButtonClick() = Unit
    override fun onSavedTripsFeatureTipClick() = Unit
}
